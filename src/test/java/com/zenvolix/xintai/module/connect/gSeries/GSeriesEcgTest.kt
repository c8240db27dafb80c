package com.zenvolix.xintai.module.connect.gSeries

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.heart.HeartEcgDetailXtActivity
import com.zenvolix.xintai.module.data.heart.HeartEcgMeasureActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The G band's ECG measurement: the measure page starts it through the SDK's EcgDetectOperate, the
 * band (ECG type 6, with a diagnosis) sends its start, wave, state, diagnosis and end; the page
 * shows the heart rate and saves the record, which the server keeps and the detail page shows.
 */
@RunWith(RobolectricTestRunner::class)
class GSeriesEcgTest {

    /** The next test starts with no user, no device and no work of this one. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
    }

    @Test
    fun ecgMeasuredByTheBandIsShownAndSaved() = SignedInUser("13900000113").use {
        fun frame(vararg bytes: Int) = ByteArray(20).also { f -> bytes.forEachIndexed { i, b -> f[i] = b.toByte() } }
        // The band's function package 2 (0xA7, the package number in byte 19): ECG type 6 in byte 15.
        val band = StandInGBand("D0:11:22:33:44:77", "m-g", reply = frame(0xA7, *IntArray(14), 6, 0, 0, 0, 2))
        assertEventually { idle(); DeviceConfigMMKV.deviceInfo?.mac == "D0:11:22:33:44:77" }
        val page = Robolectric.buildActivity(HeartEcgMeasureActivity::class.java).setup().get()
        page.findViewById<View>(R.id.start).performClick()
        assertEventually { idle(); shadowOf(band.gatt).latestWrittenBytes?.let { it[0] == 0x93.toByte() && it[2] == 1.toByte() } == true }

        // Started at 500 Hz; two seconds of wave, nine samples (microvolts, two bytes each) a frame;
        // the state: 72 a minute, HRV 45, QTc 380 ms; the diagnosis in five parts of 14 bytes.
        band.sends(frame(0x93, 1, 0, 0, 0xF4, 0x01, 0xF4, 0x01))
        repeat(112) { n -> band.sends(frame(0x93, 2, *IntArray(18) { val v = (n * 9 + it / 2) % 125 * 8; if (it % 2 == 0) v and 0xFF else v shr 8 })) }
        band.sends(frame(0x93, 1, 0, 1, 1, 72, 72, 45, 16, 0, 0, 0, 0, 0, 0x7C, 0x01, 0, 0, 0, 50))
        val diagnosis = IntArray(70).also { it[9] = 72; it[11] = 45; it[12] = 0x7C; it[13] = 0x01 }
        for (part in 1..5) band.sends(frame(0x93, 1, 0, 5, part, 5, *diagnosis.copyOfRange(part * 14 - 14, part * 14)))
        band.sends(frame(0x93, 1, 0, 4))
        assertEventually { idle(); page.findViewById<TextView>(R.id.heartRate).text.contains("72") }

        // Saved, then the page opens the record the server kept.
        var shown: Fragment? = null
        repeat(2) {
            val before = shown
            assertEventually {
                idle()
                shown = page.supportFragmentManager.fragments.lastOrNull { f -> f is DialogFragment && f.view != null && f !== before }
                shown != null
            }
            shown!!.requireView().findViewById<View>(R.id.confirm).performClick()
        }
        assertEventually { idle(); page.isFinishing }
        val detail = Robolectric.buildActivity(HeartEcgDetailXtActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEventually { idle(); detail.findViewById<TextView>(R.id.avgHeartRate).text.contains(" 72 ") }
    }
}
