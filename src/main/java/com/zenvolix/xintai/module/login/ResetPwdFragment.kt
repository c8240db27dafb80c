/*
 * Sets a new password after verification. The user types the password twice, both fields are
 * checked on the client, and then it is posted to the reset endpoint. The phone number and
 * verification code sent with it come from the fragment's arguments. A loading indicator covers
 * the request. On success the user gets a message, and the app-level sign-out runs so they log in
 * again with the new password.
 */
package com.zenvolix.xintai.module.login

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.StringResIds
import app.ui.binding.ResetPwdBinding
import com.zenvolix.xintai.App
import app.support.AppContextHolder
import app.support.BaseBindingFragment
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ResetPwdFragment : BaseBindingFragment<ResetPwdBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ResetPwdBinding {
        return ResetPwdBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitleRes(StringResIds.set_pwd)
    }

    /**
     * This is read lazily on the first tap of finish. Missing arguments give an empty string, and
     * that empty value is still sent.
     */
    private val phone by lazy {
        readPhoneArg()
    }

    /**
     * This works the same way as phone but reads "arg2". An absent code is sent as an empty
     * string.
     */
    private val verifyCode by lazy {
        readVerifyCodeArg()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        binding.finish.setOnClickListener {
            val pwd = binding.password.text.toString()
            val confirmPwd = binding.confirmPassword.text.toString()
            // The order of the checks matters. Emptiness is tested first, so two blank fields
            // report a missing password, not a mismatch. Non-empty "abc" and "abd" fall through to
            // the mismatch branch.
            when {
                pwd.isEmpty() || confirmPwd.isEmpty() -> {
                    ToastHelper.showErrorRes(StringResIds.plz_input_password)
                }
                pwd != confirmPwd -> {
                    ToastHelper.showErrorRes(StringResIds.confirm_password_not_same)
                }
                else -> {
                    lifecycleScope.execute(
                        block = {
                            val map = HashMap<String, Any>()
                            map["phone"] = phone
                            map["password"] = pwd
                            map["verifyCode"] = verifyCode
                            val req = "/user/login/resetPwd".postRequest(map)
                                .removeAllHeader("authorization")
                            req.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                                .await()
                            ToastHelper.showSuccessRes(StringResIds.set_pwd_success_then_login)
                            (AppContextHolder.getApplication() as App).onSignOut()
                        },
                        onError = null,
                        onStart = {
                            showLoadingRes(StringResIds.operating)
                        },
                        onFinally = {
                            hideLoading()
                        }
                    )
                }
            }
        }
    }

    /**
     * This returns an empty string when the fragment has no arguments or the "arg1" key is
     * missing.
     */
    private fun readPhoneArg(): String {
        return arguments?.getString("arg1") ?: ""
    }

    private fun readVerifyCodeArg(): String {
        return arguments?.getString("arg2") ?: ""
    }

}
