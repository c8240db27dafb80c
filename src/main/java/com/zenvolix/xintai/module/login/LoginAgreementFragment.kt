/*
 * Gates the phone and WeChat login buttons behind an agreement checkbox. Tapping the checkbox row
 * flips a single in-memory flag and swaps the check icon. Both login buttons read that flag before
 * they do anything. The user agreement and privacy policy links open whatever the flag's value.
 */
package com.zenvolix.xintai.module.login

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.DrawableResources
import app.ui.binding.LoginAgreementBinding
import app.support.BaseBindingFragment
import com.zenvolix.xintai.tools.navigate
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.wxapi.WeChatKit
import app.res.StringResIds

class LoginAgreementFragment : BaseBindingFragment<LoginAgreementBinding>() {

    /**
     * A plain field, so every new fragment instance starts at 0, the unchecked state.
     */
    private var agreeState = 0 //0为未同意；1为已经同意

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginAgreementBinding {
        return LoginAgreementBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        binding.userProtcol.setOnClickListener {
            WebViewActivity.openUserAgreement(requireContext())
        }
        binding.privacyPolicy.setOnClickListener {
            WebViewActivity.openPrivacyPolicy(requireContext())
        }
        binding.agreeCheckLayout.setOnClickListener {
            // The flag only moves between 0 and 1. The icon is picked from the new value, so the
            // picture and the flag stay in step: for example, 0 becomes 1 and shows ic_checked.
            agreeState = if (agreeState == 0) 1 else 0
            binding.agreeCheck.setImageResource(if (agreeState == 0) DrawableResources.ic_unchecked else DrawableResources.ic_checked)
        }
        binding.phoneLogin.setOnClickListener {
            // Any value other than 1 counts as not agreed, so the error toast shows and no
            // navigation happens.
            if (agreeState != 1) {
                ToastHelper.showErrorRes(StringResIds.plz_agree_agreement_first)
            } else {
                navigate(PhoneLoginActivity::class.java)
            }
        }
        binding.weChatLogin.setOnClickListener {
            if (agreeState != 1) {
                ToastHelper.showErrorRes(StringResIds.plz_agree_agreement_first)
            } else {
                // This is reached only once the flag is 1, the same condition the phone button
                // checks.
                WeChatKit.loginWithWeChat()
            }
        }
    }
}
