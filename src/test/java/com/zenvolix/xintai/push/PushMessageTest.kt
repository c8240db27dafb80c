package com.zenvolix.xintai.push

import android.app.NotificationManager
import android.app.Notification
import com.alibaba.sdk.android.push.CloudPushService
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push the provider delivers to the app App registered at start: its manifest's receiver shows
 * it as a notification, whose tap opens the page the push names.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun aPushShowsItsNotificationAndItsTapOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // A health-card push (type 4) for the heart page (1).
        CloudPushService.getInstance().deliver("Heart report", "Your week's heart rate is ready", mapOf("pushType" to "4", "intParam1" to "1"))
        idle()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Heart report", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your week's heart rate is ready", shown.extras.getString(Notification.EXTRA_TEXT))

        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ShowWebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://m.health-app.example/#/pagesA/heartHealth/index", opened.getStringExtra("arg1"))
    }

    /** An online-service push (type 2) while signed in shows its notification. */
    @Test
    fun anOnlineServicePushWhileSignedInShowsItsNotification() = SignedInUser("13900000431").use {
        val app = RuntimeEnvironment.getApplication()
        CloudPushService.getInstance().deliver("Service", "A doctor replied", mapOf("pushType" to "2"))
        idle()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("A doctor replied", shown.extras.getString(Notification.EXTRA_TEXT))
        UserConfigMMKV.user = null
    }

    /** An online-service push (type 2) opens no page when it arrives; its notification's tap opens the service page. */
    @Test
    fun anOnlineServicePushOpensTheServicePageOnlyWhenTapped() = SignedInUser("13900000432").use {
        val app = RuntimeEnvironment.getApplication()
        CloudPushService.getInstance().deliver("Service", "A doctor replied", mapOf("pushType" to "2"))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ShowWebActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("arg1")!!.startsWith("https://h5.webapp.example/#/pages/intelligent/index?uid=${it.uid}&"))
        UserConfigMMKV.user = null
    }
}
