package com.zenvolix.xintai.module.home.personal

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The notification centre with a system message (the server's note of a device bound) and no
 * comment replies: a message opened in the system list is read on the server, so the centre's
 * refresh shows nothing unread.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    @After
    fun signOut() {
        UserConfigMMKV.user = null
    }

    /** The row at position of the page's list, laid out at a phone's size. */
    private fun row(page: View?, position: Int): View? {
        val list = page?.findViewById<RecyclerView>(R.id.notificationList) ?: return null
        list.itemAnimator = null // a changed row is rebound in place, not animated on a clock that stands still
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private inline fun <reified T> Activity.page(): View? =
        (this as NotificationCenterActivity).supportFragmentManager.fragments.singleOrNull { it is T && it.isResumed }?.view

    private fun unread(activity: Activity) = row(activity.page<NotificationCenterFragment>(), 0)?.findViewById<TextView>(R.id.unreadDot)

    @Test
    fun aMessageReadStaysReadAfterTheCentreRefreshes() = SignedInUser("13900000601").use { user ->
        runBlocking { postForResult<Any>("/user/device/match", mapOf("uid" to user.uid, "mac" to "C0:11:22:33:44:66", "name" to "My band")) }
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        waitUntil("the centre's unread count") { unread(activity)?.let { it.visibility == View.VISIBLE && it.text.toString() == "1" } == true }
        assertEquals(activity.getString(R.string.no_content_yet),
            row(activity.page<NotificationCenterFragment>(), 1)!!.findViewById<TextView>(R.id.notificationContent).text.toString())

        row(activity.page<NotificationCenterFragment>(), 0)!!.performClick()
        waitUntil("the system message") { row(activity.page<SystemNotificationFragment>(), 0) != null }
        row(activity.page<SystemNotificationFragment>(), 0)!!.performClick()
        waitUntil("the message read") { row(activity.page<SystemNotificationFragment>(), 0)?.findViewById<View>(R.id.unreadDot)?.visibility == View.GONE }

        activity.onBackPressedSupport()
        waitUntil("the centre refreshed") { unread(activity)?.visibility == View.GONE }
    }
}
