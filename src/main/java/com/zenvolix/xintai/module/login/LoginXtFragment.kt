/*
 * Shows the login choices: it turns the protocol and privacy titles inside the checkbox text into
 * red links that open web pages, and lets phone or WeChat login begin only while the agreement
 * checkbox is ticked.
 */
package com.zenvolix.xintai.module.login

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentLoginXtBinding
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.launch.UserAgreementFragment
import com.zenvolix.xintai.view.AppClickableSpan
import com.zenvolix.xintai.wxapi.WeChatKit
import com.jstudio.jkit.ToastKit

class LoginXtFragment : CommonXFragment<FragmentLoginXtBinding>() {

    private val loginXtActivity: LoginXtActivity by lazy { requireActivity() as LoginXtActivity }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginXtBinding.inflate(inflater, container, false)

    override fun initialization() {

        val srcText = binding.checkFull.text.toString()
        val protocol = UserAgreementFragment.protocol
        val privacy = UserAgreementFragment.privacy

        // indexOf finds only the first occurrence and returns -1 when a title is absent, so that
        // range would start at -1 and still be passed to setSpan unchanged.
        val protocolIndex = srcText.indexOf(protocol)
        val privacyIndex = srcText.indexOf(privacy)

        val sp = SpannableString(srcText)

        // The end offset is start plus the title length, e.g. index 5 and length 4 give the range
        // 5 to 9.
        AppClickableSpan.setSpan(sp, Color.RED, protocolIndex, protocolIndex + protocol.length) {
            ShowWebActivity.showUserProtocol(requireContext())
        }

        AppClickableSpan.setSpan(sp, Color.RED, privacyIndex, privacyIndex + privacy.length) {
            ShowWebActivity.showPrivacyStatement(requireContext())
        }

        binding.checkFull.text = sp
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod; without it
        // the titles would show red but do nothing.
        binding.checkFull.movementMethod = LinkMovementMethod.getInstance()


    }

    override fun bindEvent() {
        binding.loginViaMobile.setOnClickListener {
            // Both buttons run the same agreement check first; an unticked box only shows a toast
            // and returns without starting any login.
            if (!binding.checkProtocol.isChecked) {
                ToastKit.show(R.string.plz_check_and_agree_protocol)
                return@setOnClickListener
            }
            PhoneLoginActivity.start(requireContext())
        }
        binding.loginViaWeChat.setOnClickListener {
            if (!binding.checkProtocol.isChecked) {
                ToastKit.show(R.string.plz_check_and_agree_protocol)
                return@setOnClickListener
            }
            WeChatKit.loginWithWeChat()
        }
    }
}
