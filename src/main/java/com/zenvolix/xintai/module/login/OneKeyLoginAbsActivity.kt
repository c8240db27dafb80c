package com.zenvolix.xintai.module.login

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.wxapi.FaceBookHelper
import com.zenvolix.xintai.wxapi.WeChatKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The login screens' host: sign-in by code (which registers a new number), WeChat and Facebook.
 *
 * One-key login, where the phone operator vouches for the SIM's number, is a sign-in service that
 * this build does not have: the operator never gives a token, so initPhoneNumAuth and
 * startAuthPage leave the user on the screen's own login forms. Google sign-in is likewise not
 * available and says so.
 */
abstract class OneKeyLoginAbsActivity<VB : ViewBinding> : CommonXActivity<VB>() {

    /** Prepares the operator's one-key check; without the operator SDK there is nothing to set up. */
    fun initPhoneNumAuth() {
    }

    /**
     * Opens the operator's one-key page when it has a token for this SIM. It never has one here, so
     * the login forms underneath stay on screen.
     */
    fun startAuthPage(showLoading: Boolean) {
    }

    fun loginByWechat() {
        WeChatKit.loginWithWeChat()
    }

    /** Facebook answers with the account's id, name and email, which sign in as loginType 9. */
    fun loginByFB() {
        FaceBookHelper.setCallBackManager {
            loginOrRegister(
                FaceBookHelper.loginType,
                email = optString("email").ifEmpty { null },
                extra = mapOf("fbId" to optString("id"), "userName" to optString("name"))
            )
        }
        FaceBookHelper.FBLoginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    fun loginByGoogle() {
        ToastKit.show(R.string.login_failure)
    }

    /**
     * Signs in, registering the account first when the server does not know it, then opens home
     * (or the profile form) and closes the login screens.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun loginOrRegister(
        loginType: Int,
        phone: String? = null,
        verificationCode: String? = null,
        email: String? = null,
        extra: Map<String, Any?> = emptyMap()
    ) {
        runTask(this, {
            val params = hashMapOf<String, Any?>(
                "loginType" to loginType,
                "phone" to phone,
                "smsVerifyCode" to verificationCode,
                "email" to email
            )
            params.putAll(extra)
            val user = postRequest(
                "/user/login/register", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<User>(typeOf<User>().javaType)).await()
            CommonApp.obtain<App>().onSignIn(user)
            navigateToHome(this@OneKeyLoginAbsActivity)
            finish()
        }, { showErrorToast(getErrorMsg(it)) }, { showProgressDialog(R.string.doing_login) }, { dismissProgressDialog() })
    }

    @Deprecated("Facebook's login answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FaceBookHelper.setFBActivityResult(requestCode, resultCode, data)
    }
}
