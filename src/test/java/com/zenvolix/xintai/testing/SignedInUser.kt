package com.zenvolix.xintai.testing

import com.zenvolix.xintai.mmkv.UserConfigMMKV
import org.junit.Assert.assertTrue
import xintai.server.AppServer

/**
 * The server stand-in with one user signed up by SMS code and signed in as the app keeps it
 * (UserConfigMMKV.user, whose token App sends), showing their own data.
 */
class SignedInUser(phone: String) : AutoCloseable {
    val server: AppServer = startServer()
    val uid: String

    init {
        val user = server.signUp(phone)
        UserConfigMMKV.user = user
        uid = user.uid!!
        UserConfigMMKV.setCurrentFamilyId(uid)
    }

    override fun close() = server.close()
}

/** Idles the main looper until the condition holds (network answers come on other threads), 10 s at most. */
fun assertEventually(condition: () -> Boolean) = assertTrue(waitUntil(condition = condition))
