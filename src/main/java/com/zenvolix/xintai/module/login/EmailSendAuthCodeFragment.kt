/*
 * Runs an email verification-code screen. On first display it requests a code for the email from
 * the arguments, then shows where the code went and starts the resend timer. When the code input
 * reports completion, the keyboard is hidden and the code is routed by the action argument: 14
 * opens SetOrChangePwdFragment with the code, and any other value first verifies the code with the
 * server and then opens EmailSetPassword. Each request runs through runTask, whose four lambdas
 * serve here as work, failure, start and finish handlers, wrapping the call in a progress dialog.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.login

import android.app.Activity
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.home.personal.SetOrChangePwdFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.TimerTextView
import com.zenvolix.xintai.view.VerificationAction
import com.zenvolix.xintai.view.VerificationCodeEditText
import com.jstudio.jkit.hideKeyboard
import com.jstudio.jkit.showKeyboard
import com.jstudio.jkit.visible
import kotlinx.android.synthetic.main.fragment_send_and_auth_code.*
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

@Deprecated(message = "no use")
class EmailSendAuthCodeFragment : CommonFragment() {

    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback of 12 only applies when there is
     * no arguments bundle at all.
     */
    private val action:Int by lazy { arguments?.getInt("arg1") ?: 12 }
    /**
     * Null when absent, in which case the requests below send a null email value.
     */
    private val emailAddress: String? by lazy { arguments?.getString("arg2") }

    override fun initialize() {
        setAppBarTitle(R.string.input_auth_code)
        sendCode.setTextBefore(forString(R.string.get_code_again))
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            pop()
        }

        codeVerificationLayout.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {

            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onInputCompleted(s: CharSequence?) {
                (supportActivity as? CommonActivity)?.hideKeyboard(codeVerificationLayout)
                // Filling every code slot advances straight to the next step, with no separate
                // confirm action.
                authNext()
            }
        })
        sendCode.setOnClickListener {
            getCode()
        }
    }

    override fun doExtra() {
        // The code is requested as soon as the screen opens, and focus and keyboard are posted so
        // they run after the view is attached.
        getCode()
        codeVerificationLayout.post {
            codeVerificationLayout.requestFocus()
            (supportActivity as Activity).showKeyboard(codeVerificationLayout)
        }
    }


    private fun getCode() {
        runTask({

            // Common request assembly is turned off, so every header this endpoint needs is added
            // explicitly below.
            postRequest("/user/login/sendMailCode", hashMapOf("email" to emailAddress))
                    .setAssemblyEnabled(false)
                    .addHeader("appId", "APP_ID_PLACEHOLDER")
                    .addHeader("appSecret", "APP_SECRET_PLACEHOLDER")
                    .addHeader("country", HttpKit.currentCountry)
                    .addHeader("deviceFlag", "e")
                    .addHeader("lang", HttpKit.currentLanguage)
                    .addHeader("version", HttpKit.appVersionName)
                    .toParser(ResultBodyParser<String>(typeOf<String>().javaType)).await()

            // This runs only if await returned without throwing, so the destination, hint and
            // timer appear only after a successful send.
            codeSentDestination.text= emailAddress

            codeSentHint.visible()
            codeSentDestination.visible()

            sendCode.startTimer()
            sendCode.isEnabled = false
        }, {
            // On failure the resend control is reset and the parsed error message is shown.
            sendCode.reset()
            showErrorToast(getErrorMsg(it))
        }, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }


    private fun authNext() {
        // action 14: set or change email; anything else: set password
        if(action==14){
            setOrChangeEmail()
        }else{
            setPassword()
        }
    }

    private fun setPassword(){
        runTask({
            // The code is read from the input when the request is built, and the same text is
            // passed on as arg3.
            getRequest("/user/login/mailCodeVerify", HashMap<String, String?>().apply {
                put("email", emailAddress)
                put("verifyCode", codeVerificationLayout.text?.toString())
            }).setAssemblyEnabled(false)
                    .addHeader("appId", "APP_ID_PLACEHOLDER")
                    .addHeader("appSecret", "APP_SECRET_PLACEHOLDER")
                    .addHeader("country", HttpKit.currentCountry)
                    .addHeader("deviceFlag", "e")
                    .addHeader("lang", HttpKit.currentLanguage)
                    .addHeader("version", HttpKit.appVersionName)
                    .toParser(ResultBodyParser<String>(typeOf<String>().javaType))
                    .await()
            // Reflective newInstance requires a public no-argument constructor, and the next
            // screen receives the action, email and code.
            EmailSetPassword::class.java.newInstance().also {
                it.arguments = bundleOf(
                        "arg1" to action,
                        "arg2" to emailAddress,
                        "arg3" to codeVerificationLayout.text?.toString())
            }.let {
                start(it)
            }
        }, {
            // Any failure, including a network error, shows the generic auth-code error rather
            // than the server's message.
            showErrorToast(R.string.auth_code_error)
        }, {
            showProgressDialog(R.string.authenticating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun setOrChangeEmail(){
        // This path does no server check, and arg1 here carries the entered code rather than the
        // action.
        SetOrChangePwdFragment::class.java.newInstance().also {
            it.arguments = bundleOf(
                    "arg1" to codeVerificationLayout.text?.toString()
            )
        }.let {
            start(it)
        }
    }

    override fun setViewLayout() = R.layout.fragment_send_and_auth_code

}
