/*
 * Sends an SMS login code to the phone number passed in the arguments, and logs in or registers
 * with the code once it is fully typed. `doExtra` sends the first code as soon as the screen opens
 * and brings up the keyboard, and the resend button calls `getCode` again. A completed code entry
 * hides the keyboard and runs `authLogin`, which reads the typed code straight from the input
 * view. If WeChat JSON was passed, its fields are added to the request. Both requests run through
 * `runTask`, and each shows a progress dialog while it runs.
 */
package com.zenvolix.xintai.module.login

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.UserWXInfo
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.TimerTextView
import com.zenvolix.xintai.view.VerificationAction
import com.zenvolix.xintai.view.VerificationCodeEditText
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.UIKit
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MobileSendLoginAuthCodeFragment : CommonFragment() {

    /**
     * Read from "arg1"; it is null when the fragment has no arguments, and is then sent as a null
     * "phone" in both requests.
     */
    private val phoneNumber by lazy {
        arguments?.getString("arg1")
    }

    // WeChat user info as JSON, empty if absent
    private val userWXInfo by lazy {
        // The empty default lets `authLogin` test with `isNotEmpty()` instead of handling null.
        arguments?.getString("arg2") ?: ""
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_send_and_auth_code
    }

    override fun initialize() {
        setAppBarTitle(R.string.input_auth_code)

        requireView().findViewById<TimerTextView>(R.id.sendCode)
            .setTextBefore(forString(R.string.get_code_again))
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener { pop() }

        requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
            .setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
                // Runs once the input reports a complete code. Login starts without a separate
                // submit button.
                override fun onInputCompleted(s: CharSequence?) {
                    (supportActivity as? CommonActivity)?.let {
                        UIKit.hideKeyboard(it, requireView().findViewById(R.id.codeVerificationLayout))
                    }
                    authLogin()
                }

                override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        requireView().findViewById<TimerTextView>(R.id.sendCode)
            .setOnClickListener {
                getCode()
            }
    }

    /**
     * The code is sent before the user acts. Focus and keyboard are posted to the view's queue so
     * they run after the view has been attached and laid out.
     */
    override fun doExtra() {
        getCode()
        requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
            .post {
                requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
                    .requestFocus()

                UIKit.showKeyboard(
                    (supportActivity as Activity),
                    requireView().findViewById(R.id.codeVerificationLayout)
                )
            }
    }

    /**
     * 发送验证码
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getCode() {
        // The four lambdas are the request body, the error handler, showing the progress dialog
        // and dismissing it.
        runTask({
            postRequest(
                "/user/login/sendSmsCode", hashMapOf(
                    "phone" to phoneNumber,
                ),
                HttpKit.encryptFlag,
                enableCache = false,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // These lines run only after `await()` returns without throwing, so the hint and
            // destination appear only when the send succeeded.
            requireView().findViewById<TextView>(R.id.codeSentDestination).text = phoneNumber
            UIKit.visible(requireView().findViewById<TextView>(R.id.codeSentHint))
            UIKit.visible(requireView().findViewById<TextView>(R.id.codeSentDestination))
            // The timer is started and the button disabled, which blocks another send from this
            // button while it is disabled.
            requireView().findViewById<TimerTextView>(R.id.sendCode).startTimer()
            requireView().findViewById<TimerTextView>(R.id.sendCode).isEnabled = false
        }, {
            // On failure the timer is reset, so the send button does not stay in a counting state,
            // and the error message is shown.
            requireView().findViewById<TimerTextView>(R.id.sendCode).reset()
            showErrorToast(getErrorMsg(it))
        }, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * 验证码登录
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun authLogin() {
        runTask({
            // The code is read from the view at call time. If the view's text is null,
            // "smsVerifyCode" is sent as null.
            val param: HashMap<String, Any?> = hashMapOf(
                "phone" to phoneNumber,
                "smsVerifyCode" to requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout).text?.toString(),
                "loginType" to 2,
            )
            // WeChat data is merged only when JSON was passed. Its nickName fills both "userName"
            // and "nickName".
            if (userWXInfo.isNotEmpty()) {
                val wxInfo = JsonKit.getInstance().fromJson(userWXInfo, UserWXInfo::class.java)
                param["userName"] = wxInfo.nickName
                param["nickName"] = wxInfo.nickName
                param["wxOpenId"] = wxInfo.openId
                param["avatar"] = wxInfo.avatar
            }

            // `ResultBodyDataParser` gives the response's data as a `User`. A failed call throws
            // into the error handler below.
            val user = postRequest(
                "/user/login/register",
                param,
                HttpKit.encryptFlag,
                enableCache = false,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<User>(typeOf<User>().javaType)).await()

            // The user is handed to the app before navigation. Then the code waits one second,
            // opens home and finishes this activity, so it leaves the back stack.
            CommonApp.obtain<App>().onSignIn(user)
            delay(1000)
            navigateToHome(supportActivity)
            supportActivity.finish()
        }, {
            showErrorToast(getErrorMsg(it))
        }, {
            showProgressDialog(R.string.doing_login)
        }, {
            dismissProgressDialog()
        })

    }

}
