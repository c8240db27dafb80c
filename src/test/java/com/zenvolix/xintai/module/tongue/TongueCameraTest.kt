package com.zenvolix.xintai.module.tongue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.support.AppEnv
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.TongueQuestion
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tongue photo screen (TongueCameraFragment in TongueFlowActivity): photos from the gallery fill
 * the front, back and face steps for the member on screen; the diagnosis the server refuses shows
 * its reason and the steps start over.
 */
@RunWith(RobolectricTestRunner::class)
class TongueCameraTest {
    private val user = SignedInUser("13900000176")

    @After
    fun close() = user.close()

    @Test
    fun galleryPhotosFillTheStepsAndARefusedDiagnosisShowsWhy() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(app.cacheDir, "tongue.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val activity = Robolectric.buildActivity(TongueFlowActivity::class.java).setup().get()
        waitUntil("the camera page") { activity.supportFragmentManager.fragments.any { it is TongueCameraFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TongueCameraFragment>().single().requireView()
        fun pick() {
            page.findViewById<View>(R.id.gallery).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            idle()
        }

        pick()
        waitUntil("the back step") { page.findViewById<View>(R.id.tongueBackMark).visibility == View.VISIBLE }
        assertTrue(AppEnv.instance.storageDir.list()!!.any { it.startsWith("tongue_front_") && it.endsWith("_${user.uid}.jpg") })
        pick()
        waitUntil("the face step") { page.findViewById<View>(R.id.faceMark).visibility == View.VISIBLE }
        pick()
        waitUntil("the refusal") { activity.supportFragmentManager.fragments.any { it is TongueRetryDialog && it.isResumed } }
        val reason = activity.supportFragmentManager.fragments.filterIsInstance<TongueRetryDialog>().single().requireDialog()
        assertEquals("Tongue diagnosis is not available", reason.findViewById<TextView>(R.id.reason).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tongueFrontMark).visibility)
    }

    @Test
    fun backOnTheQuestionsOpenedFromTheCameraAsksBeforeQuitting() {
        // TongueCameraActivity opens the questions with the session the server gave for the photos.
        val session = TongueSession("s1", listOf(TongueQuestion("Dry mouth", "1")))
        val intent = Intent(RuntimeEnvironment.getApplication(), TongueReportActivity::class.java).putExtra("arg1", session)
        val activity = Robolectric.buildActivity(TongueReportActivity::class.java, intent).setup().get()
        idle()
        fun prompt() = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().singleOrNull { it.dialog?.isShowing == true }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("Quit the tongue check?", prompt()!!.requireDialog().findViewById<TextView>(R.id.alertTitle).text.toString())
        prompt()!!.requireDialog().findViewById<View>(R.id.cancel).performClick()
        idle()
        activity.findViewById<View>(R.id.appBack).performClick()
        idle()
        assertEquals("Quit the tongue check?", prompt()!!.requireDialog().findViewById<TextView>(R.id.alertTitle).text.toString())
        assertFalse(activity.isFinishing)
    }
}
