/*
 * Resets a password and reports the outcome through a Continuation. It posts phone, email, the new
 * password and the verification code to the reset endpoint with headers set by hand. It then shows
 * a success toast chosen by the fragment's mStatus and resumes the waiting coroutine with true.
 * The reply is parsed as Any and ignored, so only reaching the line after await counts as success.
 */
package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.showIconToast
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

class LoginIntegrateFragmentResetPassword2Closure2x1(
    private val phone: String?,
    private val email: String?,
    private val password: String,
    private val verifyCode: String,
    private val fragment: LoginIntegrateFragment,
    private val suspendCoroutine: Continuation<Boolean>
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val map: HashMap<String, Any?> = hashMapOf<String, Any?>().apply {
            this["phone"] = phone
            this["email"] = email
            this["password"] = password
            this["verifyCode"] = verifyCode
        }
        // Default header assembly is switched off; the headers are set by hand here
        postRequest("/user/login/resetPwd", map)
            .setAssemblyEnabled(false)
            .addHeader("appId", "YOUR_APP_ID")
            .addHeader("appSecret", "YOUR_APP_SECRET")
            .addHeader("country", HttpKit.currentCountry)
            .addHeader("deviceFlag", "e")
            .addHeader("lang", HttpKit.currentLanguage)
            .addHeader("version", HttpKit.appVersionName)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // mStatus chooses only the toast text: 3 gives the set-password message, 5 and 10 the
        // reset message, and 8 the registration message. Any other value shows no toast, but the
        // continuation is still resumed with true.
        when (fragment.mStatus) {
            3 -> {
                showIconToast(R.string.set_password_successfully, R.drawable.ic_done)
            }
            5 -> {
                showIconToast(R.string.reset_account_pwd_success, R.drawable.ic_done)
            }
            8 -> {
                showIconToast(R.string.registration_success, R.drawable.ic_done)
            }
            10 -> {
                showIconToast(R.string.reset_account_pwd_success, R.drawable.ic_done)
            }
        }
        // If await throws, this resume is skipped, and the waiting coroutine stays suspended
        // unless a failure handler such as Closure2x2 resumes it with false.
        suspendCoroutine.resume(true)
    }
}
