/*
 * Runs phone login by either password or SMS code and switches the screen between the two modes.
 * The mode lives only in the view state: the change button flips the two input layouts, and
 * login() reads pwdEditLayout.isVisible to choose the fields, loginType and endpoint. A successful
 * login saves the user, opens the home or setup screen and finishes the host activity.
 * sendAuthCode() keeps its coroutine in job so that only one send-plus-countdown runs at a time.
 */
package com.zenvolix.xintai.module.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.toResponse
import com.zenvolix.xintai.tools.getString
import com.zenvolix.xintai.tools.hideKeyboard
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.showError
import com.zenvolix.xintai.tools.showErrorRes
import com.zenvolix.xintai.tools.showSuccessRes
import com.zenvolix.xintai.databinding.FragmentPhoneLoginBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.res.DrawableResources
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class LoginFragment : BaseBindingFragment<FragmentPhoneLoginBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhoneLoginBinding {
        return FragmentPhoneLoginBinding.inflate(inflater, container, false)
    }

    private fun login() {
        if (binding.phoneEdit.text.isNullOrEmpty()) {
            showErrorRes(StringResIds.plz_input_phone_num)
            return
        }

        // A visible password layout means password mode; otherwise the auth code field is required
        // instead.
        if (binding.pwdEditLayout.isVisible) {
            if (binding.pwdEdit.text.isNullOrEmpty()) {
                showErrorRes(StringResIds.plz_input_password)
                return
            }
        } else {
            if (binding.authCodeEdit.text.isNullOrEmpty()) {
                showErrorRes(StringResIds.plz_input_auth_code)
                return
            }
        }

        // The loading message is shown through onStart and hidden through onFinally, around the
        // whole request and navigation block.
        execute(lifecycleScope, block = {
            val params = hashMapOf<String, Any>("phone" to binding.phoneEdit.text.toString())
            val user: User = if (binding.pwdEditLayout.isVisible) {
                // loginType 1 with a password goes to the login path; loginType 2 with an SMS code
                // goes to the register path. Both ask the network first and fall back to the cache
                // if the request fails.
                params["loginType"] = 1
                params["password"] = binding.pwdEdit.text.toString()
                postRequest("/user/login/login", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toResponse<User>()
                    .await()
            } else {
                params["loginType"] = 2
                params["smsVerifyCode"] = binding.authCodeEdit.text.toString()
                postRequest("/user/login/register", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toResponse<User>()
                    .await()
            }
            UserRepository.saveUser(user)
            if (user.isInfoFinish) {
                // isInfoFinish picks the destination: the home screen, or the setup screen when
                // the profile is incomplete. The host activity is finished afterwards, so the
                // login screen is not left behind it.
                HomeActivity.start(requireContext())
            } else {
                UserInitActivity.start(requireContext())
            }
            requireActivity().finish()
        }, onError = null, onStart = {
            showLoadingRes(StringResIds.loging)
        }, onFinally = {
            hideLoading()
        })
    }

    /**
     * Covers the SMS send and the full 60 second countdown, so a running job also means the resend
     * button is still counting down.
     */
    private var job: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    private fun sendAuthCode() {
        if (binding.phoneEdit.text.isNullOrEmpty()) {
            showErrorRes(StringResIds.plz_input_phone_num)
            return
        }

        if (!binding.phoneEdit.text.toString().isValidTelephoneLength()) {
            showErrorRes(StringResIds.plz_input_correct_phone)
            return
        }

        // Taps during a send or countdown are ignored instead of starting a second timer.
        if (job.isRunning()) return
        job = execute(lifecycleScope, block = {
            showLoadingRes(StringResIds.operating)
            val params = hashMapOf<String, Any?>("phone" to binding.phoneEdit.text?.toString())
            params["areaCode"] = binding.authCodeEdit.text.toString()
            val result = postRequest("/user/login/sendSmsCode", params)
                .removeAllHeader("authorization")
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .tryAwait {
                    // tryAwait reports the error here and yields null, which skips the success
                    // message and the countdown below.
                    showError(getErrorMsg(it))
                }

            hideLoading()
            if (result != null && result.code == 200) {
                showSuccessRes(StringResIds.auth_code_send)
                // Resend countdown, updated once per second
                for (i in 0 until 60) {
                    // With i from 0 to 59 the label reads 60, 59, … down to 1, each followed by
                    // the resend suffix text.
                    binding.getAuthCode.text =
                        "${60 - i}${StringResIds.get_again_after_second.getString()}"
                    // Suspends rather than blocks; the countdown stops if lifecycleScope is
                    // cancelled.
                    delay(1 * 1000)
                }
                // The original label returns only after the full countdown, when job is about to
                // complete.
                binding.getAuthCode.setText(StringResIds.get_auth_code)
            }
        })
    }

    override fun initViews() {
        binding.pwdEye.setOnClickListener {
            // The current state is found by comparing with the shared PasswordTransformationMethod
            // instance: masked text becomes plain, and anything else becomes masked again.
            if (binding.pwdEdit.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.pwdEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.pwdEye.setImageResource(DrawableResources.ic_pw_eye_on)
            } else {
                binding.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.pwdEye.setImageResource(DrawableResources.ic_pw_eye_off)
            }
            // Moves the cursor to the end after the switch; the check skips empty text.
            if (binding.pwdEdit.text.isNotEmpty()) {
                binding.pwdEdit.setSelection(binding.pwdEdit.text.length)
            }
        }

        binding.getAuthCode.setOnClickListener {
            sendAuthCode()
        }

        binding.change.setOnClickListener {
            // Each tap flips both layouts between visible and invisible, so they keep their space
            // and stay in opposite states.
            binding.authCodeEditLayout.isInvisible = !binding.authCodeEditLayout.isInvisible
            binding.pwdEditLayout.isInvisible = !binding.pwdEditLayout.isInvisible
            // The forgotten password link shows only in password mode.
            binding.forgetPwd.isGone = !binding.pwdEditLayout.isVisible
            // The label names the mode the next tap switches to.
            binding.change.text =
                if (binding.pwdEditLayout.isVisible) StringResIds.login_by_code.getString() else StringResIds.login_by_pw.getString()
            hideKeyboard(requireActivity())
        }

        binding.forgetPwd.setOnClickListener {
            ForgetPwdActivity.start(requireContext())
        }

        binding.login.setOnClickListener {
            login()
        }
    }
}
