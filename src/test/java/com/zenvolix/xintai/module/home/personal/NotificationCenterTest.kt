package com.zenvolix.xintai.module.home.personal

import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The notification centre lists its kinds of messages. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000187")
    }

    @After
    fun close() = user.close()

    @Test
    fun centreShowsItsRows() {
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is NotificationCenterFragment && it.isResumed } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<NotificationCenterFragment>().single().requireView().findViewById<RecyclerView>(R.id.notificationList)
        assertEventually { list.childCount > 0 && list.childCount == list.adapter!!.itemCount }
    }
}
