package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The ECG records: the list shows each record with its time, and a record opens its detail page,
 * where a member unlocks its interpretation.
 */
@RunWith(RobolectricTestRunner::class)
class HeartEcgTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000191")
    }

    @After
    fun close() = user.close()

    @Test
    fun recordListShowsTheRecordAndItsDetailPageItsTime() {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2024-03-11 08:30")!!.time
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ecg", "heartRate" to 72, "ecgResult" to 62000, "recordTime" to time))
        }
        val list = Robolectric.buildActivity(HeartEcgDataRecordListActivity::class.java).setup().get()
        val records = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertEventually { records.childCount == 1 }
        assertEquals("2024/03/11 08:30", records.getChildAt(0).findViewById<TextView>(R.id.ecgDetectTime).text.toString())

        records.getChildAt(0).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HeartEcgDetailXtActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(HeartEcgDetailXtActivity::class.java, next).setup().get()
        assertEventually { detail.findViewById<TextView>(R.id.dataPointTime).text.toString() == "2024/03/11 08:30" }
    }

    @Test
    fun memberUnlocksTheInterpretationOfTheGradedRecord() {
        user.server.grantMembership(user.uid)
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ecg", "avgHeartRate" to 112, "avgQt" to 380, "avgHrv" to 45))
        }
        val duid = JsonParser.parseString(user.server.keptRecords("heart_ecg", user.uid).single()).asJsonObject["duid"].asString
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartEcgDetailXtActivity::class.java).putExtra("arg1", duid)
        val detail = Robolectric.buildActivity(HeartEcgDetailXtActivity::class.java, intent).setup().get()
        val content = detail.findViewById<TextView>(R.id.analyseContent)
        assertEventually { detail.findViewById<TextView>(R.id.avgHeartRate).text.contains(" 112 ") && content.visibility == View.GONE }

        detail.findViewById<View>(R.id.interpret).performClick()
        assertEventually { detail.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<View>(R.id.confirm).performClick()
        // 112 a minute is graded a fast rate (over 100).
        assertEventually { content.visibility == View.VISIBLE }
        assertEquals(detail.getString(R.string.high_hr) + ": average heart rate 112 bpm, QT 380 ms, HRV 45 ms", content.text.toString())
    }

    /**
     * The full ECG image of a flat record draws its trace on the middle line of the grid, also
     * after the page's texts, filled in with the record, have taken their height from the diagram.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fullImageDrawsAFlatTraceOnTheMiddleLineOfItsGrid() {
        val diagram = fullImageDiagram("frequency" to 250, "originSign" to List(250) { 0 }.toString())
        val picture = Bitmap.createBitmap(diagram.width, diagram.height, Bitmap.Config.ARGB_8888).also { diagram.draw(Canvas(it)) }
        // The grid is the height above the 15 dp label strip; the trace is drawn in red.
        val middle = (diagram.height - 15 * diagram.resources.displayMetrics.density) / 2
        val trace = (0 until diagram.height).filter { Color.red(picture.getPixel(50, it)) > 200 && Color.green(picture.getPixel(50, it)) < 150 }
        assertTrue("trace rows $trace, middle $middle", trace.isNotEmpty() && trace.all { abs(it + 0.5f - middle) <= 1.5f })
    }

    /** A record kept without its sampling rate: its full ECG image lays out the 30 seconds of grid the page shows at least. */
    @Test
    fun fullImageOfARecordWithoutItsRateLaysOutThirtySeconds() {
        val diagram = fullImageDiagram("originSign" to List(250) { 0 }.toString())
        // 25 cells a second, each a 50th of the height above the 15 dp label strip.
        assertEquals(30 * 25 * (diagram.height - 15 * diagram.resources.displayMetrics.density) / 50, diagram.width.toFloat(), 1f)
    }

    /** The diagram of the full ECG image page opened for a record uploaded with these fields, once the page has loaded it. */
    private fun fullImageDiagram(vararg fields: Pair<String, Any>): View {
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ecg", "avgHeartRate" to 72, *fields))
        }
        val duid = JsonParser.parseString(user.server.keptRecords("heart_ecg", user.uid).single()).asJsonObject["duid"].asString
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartEcgCompleteImageActivity::class.java).putExtra("arg2", duid)
        val page = Robolectric.buildActivity(HeartEcgCompleteImageActivity::class.java, intent).setup().get()
        assertEventually { page.findViewById<TextView>(R.id.heartRateInfo).text.isNotEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing } }
        idle()
        return page.findViewById(R.id.ecgDiagram)
    }
}
