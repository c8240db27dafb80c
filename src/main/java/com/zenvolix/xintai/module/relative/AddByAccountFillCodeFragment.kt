package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.database.Repository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.VerificationAction
import com.jstudio.jkit.UIKit
import kotlinx.android.synthetic.main.fragment_send_and_auth_code.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The code step of adding a relative by account: the code sent to the relative's phone (arg1,
 * with arg3 true) or mail address (arg2, with arg3 false) binds them to the signed-in user once
 * its last digit is typed.
 */
class AddByAccountFillCodeFragment : CommonFragment() {

    private val phone: String? by lazy { arguments?.getString("arg1") }
    private val email: String? by lazy { arguments?.getString("arg2") }
    private val isPhone: Boolean by lazy { arguments?.getBoolean("arg3", false) ?: false }

    override fun setViewLayout(): Int = R.layout.fragment_send_and_auth_code

    override fun initialize() {
        setAppBarTitle(R.string.input_auth_code)
        sendCode.setTextBefore(R.string.get_code_again.forString())
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { pop() }
        codeVerificationLayout.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onInputCompleted(s: CharSequence?) {
                (supportActivity as? CommonActivity)?.let { UIKit.hideKeyboard(it, codeVerificationLayout) }
                bindRelative()
            }

            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        sendCode.setOnClickListener { getCode() }
    }

    override fun doExtra() {
        codeSentDestination.text = if (isPhone) phone else email
        UIKit.visible(codeSentHint)
        UIKit.visible(codeSentDestination)
        // The previous step has just sent the code, so the resend countdown starts at once.
        sendCode.startTimer()
        sendCode.isEnabled = false
        codeVerificationLayout.post {
            codeVerificationLayout.requestFocus()
            UIKit.showKeyboard(supportActivity, codeVerificationLayout)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getCode() {
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            val request = if (isPhone) {
                postRequest("/family/sendSmsCode", hashMapOf("phone" to phone, "userId" to user.uid),
                    HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            } else {
                postRequest("/family/sendMailCode", hashMapOf("email" to email, "userId" to user.uid),
                    HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            }
            request.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            sendCode.startTimer()
            sendCode.isEnabled = false
        }, { throwable ->
            sendCode.reset()
            showErrorToast(throwable.getErrorMsg())
        }, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun bindRelative() {
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            postRequest("/family/bind", HashMap<String, Any?>().apply {
                put("code", codeVerificationLayout.text?.toString())
                put("mainUserId", user.uid)
                put("orders", 0)
                // Only the key of the channel the code went to is sent.
                put(if (isPhone) "phone" else "email", if (isPhone) phone else email)
            }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            Repository.updateRelative()
            supportActivity.finish()
        }, { throwable -> showErrorToast(throwable.getErrorMsg()) },
            { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }
}
