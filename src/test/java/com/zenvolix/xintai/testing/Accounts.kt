package com.zenvolix.xintai.testing

import android.os.Looper
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/** Idles the main looper until the condition holds or the seconds run out; gives the last check. */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}

/** An account made on the server by SMS code (no password, no profile yet), not signed in on the app. */
fun AppServer.signUp(phone: String): User = runBlocking {
    postForResult<Any>("/user/login/sendSmsCode", mapOf("phone" to phone))
    postForData<User>("/user/login/register", mapOf("phone" to phone, "loginType" to 2, "smsVerifyCode" to sentCode(phone)))
}

/** Signs the account in on the app as its sign-in screens do. */
fun AppServer.signIn(phone: String): User = signUp(phone).also { CommonApp.obtain<App>().onSignIn(it) }
