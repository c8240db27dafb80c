package com.zenvolix.xintai.module.home.sport

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.gSeries.GSeriesPageHost
import com.zenvolix.xintai.module.connect.gSeries.StandInGBand
import com.zenvolix.xintai.network.postJsonArrayForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import java.time.Duration
import java.util.Calendar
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
 * The sport history: the year's records under the year, and the year picker's choices; a workout
 * on a bound G band, read from the band when it is stopped, is listed there.
 */
@RunWith(RobolectricTestRunner::class)
class SportHistoryTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000197")
    }

    /** No band, work or user is left for the next test. */
    @After
    fun close() {
        user.close()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
    }

    @Test
    fun yearShowsItsRecordsAndThePickerItsYears() {
        val start = Calendar.getInstance().apply { set(get(Calendar.YEAR), Calendar.JANUARY, 5, 7, 0, 0) }.timeInMillis
        runBlocking {
            postJsonArrayForResult<Any>("/sport/data/batch/upload/single",
                listOf(0L, 86_400_000L).map { mapOf("uid" to user.uid, "duration" to 1800, "startTime" to start + it, "recordTime" to start + it) })
        }
        val screen = Robolectric.buildActivity(SportHistoryActivity::class.java).setup().get()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("$year", screen.findViewById<TextView>(R.id.yearFilter).text.toString())
        val records = screen.findViewById<RecyclerView>(R.id.monthGroupRecyclerView)
        assertEventually { records.childCount == 2 }
        assertEquals(listOf("01/06 07:00", "01/05 07:00"), (0..1).map { records.getChildAt(it).findViewById<TextView>(R.id.sportTime).text.toString() })

        screen.findViewById<TextView>(R.id.yearFilter).performClick()
        assertEventually { screen.supportFragmentManager.fragments.any { it is ListDialogFragment<*> && it.isResumed } }
        val years = screen.supportFragmentManager.fragments.filterIsInstance<ListDialogFragment<*>>().single().requireDialog().findViewById<RecyclerView>(R.id.dialogRecyclerView)
        assertEventually { years.childCount == 3 }
    }

    /**
     * The sport picker starts indoor running on the band; stopped after a minute, the training page
     * reads the band's sport records (0xD4, each asked for by its index) and uploads them: the band
     * keeps three (its function package 2, 0xA7, says so in byte 5), one of them 07:00 to 07:30
     * today, 123.4 kcal, three minutes at 70, 75 and 80 a minute.
     */
    @Test
    fun aWorkoutTheBandKeptIsReadWhenItStopsAndListed() {
        val band = StandInGBand("D0:11:22:33:44:88", "m-g", reply = ByteArray(20).also { it[0] = 0xA7.toByte(); it[5] = 3; it[19] = 2 })
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        DeviceLogic.startSport(host)
        assertEventually { host.supportFragmentManager.fragments.any { it is SelectSportTypeDialogByDevice && it.isResumed } }
        val picker = host.supportFragmentManager.fragments.filterIsInstance<SelectSportTypeDialogByDevice>().single().requireView()
        picker.findViewById<WheelView>(R.id.sportTypeWheel).currentItem = 2
        picker.findViewById<View>(R.id.confirm).performClick()
        val training = Robolectric.buildActivity(TrainingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70)) // the count-down and a minute of sport
        training.findViewById<View>(R.id.stopSportButton).performClick()
        assertEventually { training.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        training.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().requireView().findViewById<View>(R.id.confirm).performClick()

        val day = Calendar.getInstance()
        fun word(value: Int, bytes: Int) = (0 until bytes).map { (value shr (8 * it)) and 0xFF }
        val date = word(day.get(Calendar.YEAR), 2) + listOf(day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
        val head = listOf(0) + date + listOf(7, 0, 0) + date + listOf(7, 30, 0) + word(0x1234, 4) + word(4000, 4) +
            word(123_400, 4) + word(3, 4) + word(3, 2) + listOf(0) + word(0, 2) + word(5000, 2) + listOf(75, 0, 0, 0)
        fun frame(number: Int, count: Int, payload: List<Int>) =
            (listOf(0xD4, number, 0, count, 0, 0) + payload + List(14 - payload.size) { 0 }).map { it.toByte() }.toByteArray()
        val asked = mutableSetOf<Int>()
        assertEventually {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val read = shadowOf(band.gatt).latestWrittenBytes
            if (read?.get(0) == 0xD4.toByte() && asked.add(read[1].toInt())) {
                if (read[1].toInt() == 0) {
                    (0..2).forEach { band.sends(frame(it + 1, 6, head.subList(it * 14, it * 14 + 14))) }
                    listOf(70, 75, 80).forEachIndexed { i, rate -> band.sends(frame(i + 4, 6, listOf(rate) + word(450, 2) + word(90, 2) + word(70, 2) + word(41, 2))) }
                } else {
                    band.sends(frame(0, 0, emptyList()))
                }
            }
            training.isFinishing
        }

        val screen = Robolectric.buildActivity(SportHistoryActivity::class.java).setup().get()
        val records = screen.findViewById<RecyclerView>(R.id.monthGroupRecyclerView)
        assertEventually { records.childCount == 1 }
        val row = records.getChildAt(0)
        assertEquals(screen.getString(R.string.running_indoor), row.findViewById<TextView>(R.id.sportTypeName).text.toString())
        assertEquals(String.format("%02d/%02d 07:00", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)),
            row.findViewById<TextView>(R.id.sportTime).text.toString())
        assertEquals("30${screen.getString(R.string.minute)} · 123.4${screen.getString(R.string.k_cal)} · 75${screen.getString(R.string.beats_per_min)}",
            row.findViewById<TextView>(R.id.sportDetail).text.toString())
    }
}
