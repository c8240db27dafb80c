package com.zenvolix.xintai.module.home.personal

import android.view.View
import android.widget.EditText
import com.google.android.material.chip.Chip
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The feedback form: a type is picked from the chips, and with text and a contact the form is sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000185")
    }

    @After
    fun close() = user.close()

    @Test
    fun pickedTypeWithTextAndContactIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val commit = activity.findViewById<View>(R.id.commit)
        activity.findViewById<EditText>(R.id.feedbackText).setText("The chart is empty")
        activity.findViewById<EditText>(R.id.contactMsg).setText("13900000185")
        assertFalse(commit.isEnabled)

        activity.findViewById<Chip>(R.id.suggest).performClick()
        assertTrue(activity.findViewById<Chip>(R.id.suggest).isChecked)
        assertTrue(commit.isEnabled)
        commit.performClick()
        assertEventually { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.commit_succeeded) }
    }
}
