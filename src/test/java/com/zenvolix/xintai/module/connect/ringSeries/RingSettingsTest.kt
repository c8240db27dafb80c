package com.zenvolix.xintai.module.connect.ringSeries

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ring's settings page: its disconnect button asks, in the app's confirm dialog, whether to unbind the ring. */
@RunWith(RobolectricTestRunner::class)
class RingSettingsTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000232")
    }

    @After
    fun close() = user.close()

    @Test
    fun disconnectAsksToUnbindTheRing() {
        val screen = Robolectric.buildActivity(RingSeriesDeviceSettingsActivity::class.java).setup().get()
        assertEventually { screen.supportFragmentManager.fragments.any { it is RingSeriesDeviceSettingsFragment && it.view != null } }
        screen.findViewById<View>(R.id.disconnect).performClick()
        assertEventually { screen.supportFragmentManager.fragments.any { it is AlertDialogXFragment && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AlertDialogXFragment>().single().requireView()
        assertEquals(screen.getString(R.string.sure_to_unbind_device), dialog.findViewById<TextView>(R.id.alertContent).text.toString())
    }
}
