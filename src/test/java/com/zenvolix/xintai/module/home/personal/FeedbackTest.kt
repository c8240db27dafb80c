package com.zenvolix.xintai.module.home.personal

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.oss.OssKit
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** A form whose sending fails (the phone offline) keeps its type, text and contact to be sent again. */
    @Test
    fun formKeptWhenSendingFails() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.feedbackText).setText("The chart is empty")
        activity.findViewById<EditText>(R.id.contactMsg).setText("13900000185")
        activity.findViewById<Chip>(R.id.suggest).performClick()
        val server = Api.Url.BASE_URL
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        activity.findViewById<View>(R.id.commit).performClick()
        assertEventually { ShadowToast.shownToastCount() > 0 }
        Api.Url.BASE_URL = server
        assertEquals("The chart is empty", activity.findViewById<EditText>(R.id.feedbackText).text.toString())
        assertEquals("13900000185", activity.findViewById<EditText>(R.id.contactMsg).text.toString())
        assertTrue(activity.findViewById<Chip>(R.id.suggest).isChecked && activity.findViewById<View>(R.id.commit).isEnabled)
    }

    /** Of three pictures picked, one taken off the grid again: the other two go with the form. */
    @Test
    fun picturesLeftInTheGridAreAllSent() {
        OssKit.host = user.server.storageHost()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // What the photo picker hands back, one pick at a time.
        repeat(3) { activity.onImagePick(Uri.fromFile(File.createTempFile("pick$it", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })) }
        idle()
        activity.findViewById<RecyclerView>(R.id.imageGrid).getChildAt(1).findViewById<View>(R.id.delAttachment).performClick()
        activity.findViewById<EditText>(R.id.feedbackText).setText("The chart is empty")
        activity.findViewById<EditText>(R.id.contactMsg).setText("13900000185")
        activity.findViewById<Chip>(R.id.abnormal).performClick()
        activity.findViewById<View>(R.id.commit).performClick()
        assertEventually { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.commit_succeeded) }
        val sent = JsonParser.parseString(user.server.keptRecords("suggest", user.uid).single()).asJsonObject
        assertEquals(2, sent["pictureList"].asJsonArray.size())
    }
}
