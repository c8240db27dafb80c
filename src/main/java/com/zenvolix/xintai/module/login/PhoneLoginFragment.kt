/*
 * Lets the user sign in with a phone number plus either a password or an SMS code, and when the
 * host activity carries WeChat info, sends that info along with a code-based sign-in. bindEvent
 * wires the controls, sendAuthCode requests a code and runs a countdown on the button, and login
 * checks the fields, posts to an endpoint chosen by mode, stores the returned User and opens home.
 * The visibility of pwdEditLayout is the only record of the current mode, and both the toggle and
 * login read it.
 */
package com.zenvolix.xintai.module.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentPhoneLoginBinding
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.UIKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PhoneLoginFragment : CommonXFragment<FragmentPhoneLoginBinding>() {

    /**
     * Holds the code request and its countdown so a second tap while it is still running is
     * ignored by the isRunning check.
     */
    private var getAuthCodeJob: Job? = null

    /**
     * Lazy, so the cast runs on first use and throws if the host is not a PhoneLoginActivity; null
     * means a plain phone login.
     */
    private val userWXInfo by lazy {
        (requireActivity() as PhoneLoginActivity).userWXInfo
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhoneLoginBinding {
        return FragmentPhoneLoginBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        // With WeChat info present, the WeChat button and mode switch are hidden, so the user
        // cannot leave the starting mode.
        if (userWXInfo != null) {
            binding.subtitle.setText(R.string.please_input_phone_num)
            binding.weChatLogin.isVisible = false
            binding.change.isVisible = false
        }
    }

    override fun bindEvent() {
        binding.pwdEye.setOnClickListener {
            // Compares against the shared instance, so any other transformation counts as visible
            // text and the next tap masks it again.
            if (binding.pwdEdit.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.pwdEye.setImageResource(R.drawable.ic_pw_eye_on)
            } else {
                binding.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.pwdEye.setImageResource(R.drawable.ic_pw_eye_off)
            }
            // Swapping the transformation can move the cursor, so it is put back at the end of the
            // text.
            if (binding.pwdEdit.text.isNotEmpty()) {
                binding.pwdEdit.setSelection(binding.pwdEdit.text.length)
            }
        }
        binding.getAuthCode.setOnClickListener {
            sendAuthCode()
        }
        // toggles between password login and auth code login
        binding.change.setOnClickListener {
            // Each view flips on its own, so they stay in step only if they start opposite: code
            // field visible with password hidden and forgetPwd GONE gives password mode after one
            // tap.
            binding.authCodeEditLayout.visibility = if (binding.authCodeEditLayout.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
            binding.pwdEditLayout.visibility = if (binding.pwdEditLayout.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
            binding.forgetPwd.visibility = if (binding.forgetPwd.visibility == View.GONE) View.VISIBLE else View.GONE
            // The label offers the other mode: with the password field shown it reads as code
            // login.
            binding.change.text = forString(if (binding.pwdEditLayout.visibility == View.VISIBLE) R.string.login_by_code else R.string.login_by_pw)

            // forgetPwd is visible exactly in password mode, so it picks the subtitle text and its
            // click handler.
            if (binding.forgetPwd.visibility == View.VISIBLE) {
                binding.subtitle.text = buildSpannedString {
                    append("未注册/设置过密码的需")
                    color(forColor(R.color.colorPrimary)) {
                        append("去设置密码")
                    }
                }
                binding.subtitle.setOnClickListener(PhoneLoginFragmentBindEventLambdaInlinedOnClickClosure7x1(this@PhoneLoginFragment))
            } else {
                binding.subtitle.setText("未注册的号码验证后自动创建账号")
                binding.subtitle.setOnClickListener(PhoneLoginFragmentBindEventLambdaInlinedOnClickClosure7x2())
            }
            UIKit.hideKeyboard(requireActivity())
        }
        binding.forgetPwd.setOnClickListener {
            ForgetPwdActivity.start(requireContext())
        }
        binding.weChatLogin.setOnClickListener(PhoneLoginFragmentBindEventInlinedOnClickClosure5())
        binding.login.setOnClickListener {
            login()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun login() {
        // Checks the phone first, then only the field for the current mode; the first empty one
        // shows a toast and stops.
        if (binding.phoneEdit.text.isNullOrEmpty()) {
            showErrorToast(R.string.plz_input_phone_num)
            return
        }
        if (binding.pwdEditLayout.visibility == View.VISIBLE) {
            if (binding.pwdEdit.text.isNullOrEmpty()) {
                showErrorToast(R.string.plz_input_password)
                return
            }
        } else {
            if (binding.authCodeEdit.text.isNullOrEmpty()) {
                showErrorToast(R.string.plz_input_auth_code)
                return
            }
        }

        // The two trailing lambdas show and dismiss the login progress dialog around the request
        // block.
        execute(lifecycleScope, {
            val map = hashMapOf<String, Any?>()
            map["phone"] = binding.phoneEdit.text.toString()
            // Code mode sends loginType 2 with the SMS code to the register path; password mode
            // sends loginType 1 with the password to the login path.
            val loginUser = if (binding.pwdEditLayout.visibility != View.VISIBLE) {
                map["loginType"] = 2
                map["smsVerifyCode"] = binding.authCodeEdit.text.toString()
                // WeChat fields go only with code login, and nickName fills both userName and
                // nickName.
                userWXInfo?.apply {
                    map["userName"] = nickName
                    map["nickName"] = nickName
                    map["wxOpenId"] = openId
                    map["avatar"] = avatar
                }
                // With this cache mode the request goes to the network and falls back to cached
                // data if that fails; the body is parsed into a User.
                postRequest("/user/login/register", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType))
                        .await()
            } else {
                map["loginType"] = 1
                map["password"] = binding.pwdEdit.text.toString()
                postRequest("/user/login/login", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType))
                        .await()
            }
            // With no stored user the app runs its sign-in with the new User; otherwise the stored
            // one is updated in place.
            if (UserConfigMMKV.user == null) {
                (CommonApp.obtain() as App).onSignIn(loginUser)
            } else {
                UserConfigMMKV.user?.updateInfo(loginUser)
            }
            navigateToHome(requireContext())
            // Finishing the activity after navigating keeps back from returning to the login
            // screen.
            requireActivity().finish()

        }, PhoneLoginFragmentLoginClosure2, {
            showProgressDialog(R.string.loging)
        }, {
            dismissProgressDialog()
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun sendAuthCode() {
        if (binding.phoneEdit.text.isNullOrEmpty()) {
            showErrorToast(R.string.plz_input_phone_num)
            return
        } else if (!StringKit.isPhone(binding.phoneEdit.text.toString())) {
            showErrorToast(R.string.plz_input_correct_phone)
            return
        }
        // Prevents a new request while the previous one or its countdown is still active.
        if (getAuthCodeJob.isRunning()) {
            return
        }
        getAuthCodeJob = execute(lifecycleScope, {
            // The dialog is opened inside the job and closed right after tryAwait, whatever the
            // outcome.
            showProgressDialog(R.string.operating)
            // The authorization header is removed before the code request is sent.
            val sendCodeResult = postRequest("/user/login/sendSmsCode", hashMapOf("phone" to binding.phoneEdit.text?.toString()))
                    .removeAllHeader("authorization")
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .tryAwait(PhoneLoginFragmentSendAuthCodeResultClosure1x1)
            dismissProgressDialog()
            // tryAwait gives null on failure, so a failure or any non-200 code ends the job
            // without a countdown and the button can be tapped again.
            if (sendCodeResult?.code != 200) {
                return@execute
            }

            showErrorToast(R.string.auth_code_send)
            // 60 second countdown before the code can be requested again
            for (i in 0 until 60) {
                // The first pass shows 60 and the last shows 1, followed by the suffix string, one
                // second apart.
                binding.getAuthCode.text = "${60 - i}${forString(R.string.get_again_after_second)}"
                delay(1000L)
            }
            // The label is restored as the job ends, so isRunning turns false and a new code can
            // be requested.
            binding.getAuthCode.setText(R.string.get_auth_code)
        })
    }

}
