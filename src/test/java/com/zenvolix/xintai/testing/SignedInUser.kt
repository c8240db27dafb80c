package com.zenvolix.xintai.testing

import android.os.Looper
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/**
 * The server stand-in with one user signed up by SMS code and signed in as the app keeps it
 * (UserConfigMMKV.user, whose token App sends), showing their own data.
 */
class SignedInUser(phone: String) : AutoCloseable {
    val server: AppServer = AppServer.start(RuntimeEnvironment.getApplication().packageName)
    val uid: String

    init {
        Api.Url.BASE_URL = server.baseUrl()
        val user = runBlocking {
            postForResult<Any>("/user/login/sendSmsCode", mapOf("phone" to phone))
            postForData<User>(
                "/user/login/register",
                mapOf("phone" to phone, "loginType" to 2, "smsVerifyCode" to server.sentCode(phone))
            )
        }
        UserConfigMMKV.user = user
        uid = user.uid!!
        UserConfigMMKV.setCurrentFamilyId(uid)
    }

    override fun close() = server.close()
}

/** Idles the main looper until the condition holds (network answers come on other threads), 10 s at most. */
fun assertEventually(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(condition())
}
