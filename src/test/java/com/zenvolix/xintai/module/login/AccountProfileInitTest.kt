package com.zenvolix.xintai.module.login

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.view.RulerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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

/** UserInitActivity takes gender and birthday (UserInitFragment), then height and weight (BodyInfoFragment). */
@RunWith(RobolectricTestRunner::class)
class AccountProfileInitTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        UserConfigMMKV.user = null
        server = AppServer.start(RuntimeEnvironment.getApplication().packageName)
        Api.Url.BASE_URL = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    @Test
    fun genderBirthdayAndBodyCompleteTheProfileAndOpenHome() {
        server.signIn("13811110004")
        val activity = Robolectric.buildActivity(UserInitActivity::class.java).setup().get()
        val first = activity.supportFragmentManager.fragments.filterIsInstance<UserInitFragment>().single().requireView()
        first.findViewById<View>(R.id.maleLayout).tap()
        first.findViewById<View>(R.id.oneStepLeft).tap() // the picker's date: today

        assertTrue(waitUntil { activity.supportFragmentManager.fragments.any { it is BodyInfoFragment } })
        val body = activity.supportFragmentManager.fragments.filterIsInstance<BodyInfoFragment>().single().requireView()
        // The rulers take the layout's ranges: 172 cm lies past RulerView's own 0..100.
        body.findViewById<RulerView>(R.id.rulerHeight).value = 172f
        body.findViewById<RulerView>(R.id.rulerWeight).value = 65f
        assertEquals("172", body.findViewById<TextView>(R.id.heightText).text.toString())
        body.findViewById<View>(R.id.submit).tap()

        assertTrue(waitUntil { activity.isFinishing })
        val user = UserRepository.getUser()!!
        assertEquals(1, user.sex)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date()), user.birthday)
        assertEquals(listOf(172.0, 65.0), listOf(user.height, user.weight))
        assertTrue(user.isInfoFinish)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }
}
