package com.zenvolix.xintai.module.data.sport

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.module.home.health.SportLibraryActivity
import com.zenvolix.xintai.module.home.sport.TrainingActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import com.zenvolix.xintai.webx.WebViewActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The steps and distance pages: a week's totals, daily averages and last day from a band's step readings; the sport summary's
 * steps box opens the day, and its box of the week's sport the exercise time of the week's workouts; its More opens the exercise
 * library, whose rows (as on the web pages' exercise library) show on the screen with their own intensity; the web library's row
 * opens the sport's page.
 */
@RunWith(RobolectricTestRunner::class)
class SportDataDetailTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000198")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    /** A workout of this many seconds, as the training page uploads it. */
    private fun workout(start: Long, seconds: Int) = SingleSportRecordData(null, 1, 0, 0, 0, null, null, 0, null, seconds, start + seconds * 1000L,
        0, 0, 0, 12, 0, 0, 0, 0, 0, 0L, 0, start, 0.0, start, 0, user.uid, 0, null, null, null)

    @Test
    fun weekShowsTheTotalsAndDailyAveragesOfItsReadings() {
        // Steps, calories and metres as the bands' syncing workers send them; the 12:00 reading is sent twice.
        val readings = listOf("2024-03-11 08:00" to 3000, "2024-03-11 12:00" to 1000, "2024-03-11 12:00" to 1000, "2024-03-12 09:00" to 5000)
        runBlocking {
            postForResult<Any>("/measure/uploadBatch", mapOf("uid" to user.uid, "measureItemType" to "sport",
                "measureDataList" to readings.map { (time, steps) -> mapOf("recordTime" to millis(time), "value1" to steps, "value2" to steps / 25, "value3" to steps * 7 / 10) }))
            // A workout on a day without step readings: the daily averages stay over the days with readings.
            TrainingActivity.uploadSportData(listOf(workout(millis("2024-03-10 07:00"), 1800)))
        }
        for ((type, expected) in listOf(1 to listOf(R.string.total_steps to "9000", R.string.daily_avg_steps to "4500"),
            2 to listOf(R.string.total_distance to "6.3", R.string.daily_avg_distance to "3.15"))) {
            val intent = Intent(RuntimeEnvironment.getApplication(), SportDataDetailActivity::class.java)
                .putExtra("arg1", true).putExtra("arg2", millis("2024-03-12 20:00")).putExtra("arg3", type)
            val screen = Robolectric.buildActivity(SportDataDetailActivity::class.java, intent).setup().get()
            val rows = screen.findViewById<RecyclerView>(R.id.sportDataList)
            assertEventually { rows.adapter!!.itemCount == 2 }
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 480, 1600)
            assertEquals(expected.map { (title, value) -> screen.getString(title) to value },
                (0..1).map { rows.getChildAt(it).let { row -> row.findViewById<TextView>(R.id.itemTitle).text.toString() to row.findViewById<TextView>(R.id.itemData).text.toString() } })
            // The last day's figure: 5000 steps, 3.5 km.
            assertEquals(if (type == 1) "5000" else "3.5", screen.findViewById<TextView>(R.id.subModuleData1).text.toString())
        }
    }

    @Test
    fun summaryStepsBoxOpensTheDaysSteps() {
        runBlocking {
            postForResult<Any>("/measure/uploadBatch", mapOf("uid" to user.uid, "measureItemType" to "sport",
                "measureDataList" to listOf("2024-03-12 09:00" to 5000, "2024-03-12 18:00" to 1200).map { (time, steps) -> mapOf("recordTime" to millis(time), "value1" to steps) }))
        }
        val summary = Robolectric.buildActivity(SportDataSummaryXtActivity::class.java).setup().get()
        val boxes = summary.findViewById<RecyclerView>(R.id.sportSummaryRecyclerView)
        // The third box is the steps box, with the day's total.
        fun stepsBox() = boxes.findViewHolderForAdapterPosition(2)?.itemView
        assertEventually { stepsBox()?.findViewById<TextView>(R.id.subModuleData1)?.text.toString() == "6200" }
        stepsBox()!!.waitUntilShown().tap()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SportDataDetailActivity::class.java.name, intent.component!!.className)
        val steps = Robolectric.buildActivity(SportDataDetailActivity::class.java, intent).setup().get()
        assertEventually { steps.findViewById<TextView>(R.id.subModuleData1).text.toString() == "6200" }
    }

    @Test
    fun summarySportBoxOpensTheWeeksExerciseTime() {
        // Two workouts today, of 30 and 45 minutes (durations in seconds), uploaded as the training page uploads them.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        runBlocking { TrainingActivity.uploadSportData(listOf(workout(today + 3_600_000, 1800), workout(today + 7_200_000, 2700))) }
        val summary = Robolectric.buildActivity(SportDataSummaryXtActivity::class.java).setup().get()
        val boxes = summary.findViewById<RecyclerView>(R.id.sportSummaryRecyclerView)
        fun sportBox() = boxes.findViewHolderForAdapterPosition(0)?.itemView
        assertEventually { sportBox()?.findViewById<TextView>(R.id.subModuleData1)?.text.toString().startsWith("75/") }
        sportBox()!!.waitUntilShown().tap()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(SportDataDetailActivity::class.java, intent).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.sportDataList)
        assertEventually { rows.adapter!!.itemCount == 2 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        assertEquals(page.getString(R.string.total_sport_duration) to "75",
            rows.getChildAt(0).let { it.findViewById<TextView>(R.id.itemTitle).text.toString() to it.findViewById<TextView>(R.id.itemData).text.toString() })
        // Today's point: 75 minutes.
        assertEquals("75", page.findViewById<TextView>(R.id.subModuleData1).text.toString())
    }

    @Test
    fun summaryMoreOpensTheExerciseLibraryWithItsRowsOnScreen() {
        val summary = Robolectric.buildActivity(SportDataSummaryXtActivity::class.java).setup().get()
        summary.findViewById<View>(R.id.moreSport).waitUntilShown().tap()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val library = Robolectric.buildActivity(SportLibraryActivity::class.java, intent).setup().get()
        // The web pages' exercise library, as their bridge starts it, shares the rows.
        com.zenvolix.xintai.module.healthSport.SportLibraryActivity.start(summary)
        val web = Robolectric.buildActivity(com.zenvolix.xintai.module.healthSport.SportLibraryActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // titles and intensity words of the rows drawn on the screen with some width and height
        fun shown(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }
            .map { it.findViewById<TextView>(R.id.libraryItemTitle).text.toString() to it.findViewById<TextView>(R.id.libraryItemDesc).text.split(" · ")[0] }
        for (rows in listOf(library.findViewById<RecyclerView>(R.id.libraryList), web.findViewById(R.id.rvSport))) {
            assertEventually { shown(rows) == listOf("Brisk walking" to library.getString(R.string.low_intensity), "Swimming" to library.getString(R.string.mid_intensity)) }
        }
        // The web library's row opens the sport's page on the H5 site.
        web.findViewById<RecyclerView>(R.id.rvSport).getChildAt(0).tap()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened?.component?.className)
        assertEquals("${Api.H5.h5_URL}/#/pages/sportDetail/sportDetail?duid=sp-walk", opened.getStringExtra("url"))
        // Each page's filter, its intensity picked: Low leaves Brisk walking, Medium Swimming.
        library.findViewById<View>(R.id.collapseAppBarRightButton).tap()
        web.findViewById<View>(R.id.appRightIcon).tap()
        for ((page, chip, left) in listOf(Triple(library, R.id.chip_1, "Brisk walking" to R.string.low_intensity), Triple(web, R.id.chip_2, "Swimming" to R.string.mid_intensity))) {
            val filter = (page.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).requireDialog().window!!.decorView
            filter.findViewById<View>(chip).waitUntilShown().tap()
            filter.findViewById<View>(R.id.closeDialog).tap()
            assertEventually { shown(page.findViewById(if (page === web) R.id.rvSport else R.id.libraryList)) == listOf(left.first to page.getString(left.second)) }
        }
    }
}
