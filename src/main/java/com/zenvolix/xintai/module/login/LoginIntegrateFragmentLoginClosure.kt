/*
 * Signs in with the given loginType and whichever of email, password and phone are set. It posts
 * them to the login endpoint and parses the reply data into a User. It then hands that user to the
 * App's onSignIn, opens the home screen and finishes the hosting activity. A thrown request or
 * parse error skips every step after await.
 */
package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class LoginIntegrateFragmentLoginClosure(
    private val loginType: Int,
    private val email: String?,
    private val password: String?,
    private val phone: String?,
    private val fragment: LoginIntegrateFragment
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Null email, password or phone values are put in as null entries rather than left out,
        // which is why the map holds Any?.
        val map: HashMap<String, Any?> = hashMapOf<String, Any?>().apply {
            this["loginType"] = loginType
            this["email"] = email
            this["password"] = password
            this["phone"] = phone
        }
        val user: User = postRequest(
            "/user/login/login",
            map,
            true,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<User>(typeOf<User>().javaType)).await()
        // 用户登录成功
        (CommonApp.obtain() as App).onSignIn(user)
        // Navigation and the activity finish wait one second after sign-in is recorded.
        delay(1000L)
        navigateToHome(fragment.supportActivity)
        fragment.supportActivity.finish()
    }
}
