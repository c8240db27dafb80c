package com.zenvolix.xintai.module.launch

import android.os.Looper
import com.zenvolix.xintai.App
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as Android does it: the manifest's application (App, doCommonInit whole) and the
 * launcher SplashActivity. Not signed in and not yet agreed, the splash shows the privacy
 * agreement; agreeing leads on to the guidance. MMKV runs on ShadowMMKV (robolectric.properties).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun signedOut() {
        UserConfigMMKV.user = null // a user another test signed in stays in memory
    }

    @Test
    fun splashShowsTheAgreementAndAgreeingLeadsToTheGuidance() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val agreement = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementFragment>().single()

        agreement.onAgree!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(next)
        assertEquals(GuidanceActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
