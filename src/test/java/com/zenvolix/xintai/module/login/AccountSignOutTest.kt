package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.launch.SplashActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/** App.onSignOut clears the signed-in user and restarts at the launcher; an expired session does the same. */
@RunWith(RobolectricTestRunner::class)
class AccountSignOutTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        UserConfigMMKV.user = null
        server = AppServer.start(RuntimeEnvironment.getApplication().packageName)
        Api.Url.BASE_URL = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    private fun assertSignedOutAndRestarted() {
        assertTrue(waitUntil { UserConfigMMKV.user == null && UserRepository.getUser() == null })
        assertTrue(waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun signOutClearsTheUserAndRestartsAtTheLauncher() {
        server.signIn("13811110005")
        CommonApp.obtain<App>().onSignOut()
        assertSignedOutAndRestarted()
    }

    @Test
    fun anExpiredSessionSignsTheUserOut() {
        val user = server.signIn("13811110006")
        val screen = Robolectric.buildActivity(UserInitActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        server.advanceClock(AppServer.TOKEN_TTL_MILLIS + 1)
        runTask(screen, { getData<User>("/user/info/getBasic", hashMapOf("uid" to user.uid)) })
        assertSignedOutAndRestarted()
    }
}
