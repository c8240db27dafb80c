package com.zenvolix.xintai.module.connect.gSeries

import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.TimeData
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The G band's raise-wrist page shows the setting the band reported (GSeriesBleService's
 * liveNightTurnWrist) and sends an edit only when it is saved.
 */
@RunWith(RobolectricTestRunner::class)
class GSeriesNightTurnWristTest {

    @Test
    fun aStartTimePickedButNotSavedIsNotShownWhenThePageIsOpenedAgain() {
        // The band's setting as the service reports it: on, from 08:00 to 22:00, level 5.
        GSeriesBleService.liveNightTurnWrist.value = NightTurnWristeData().apply {
            isNightTureWirsteStatusOpen = true
            startTime = TimeData(8, 0)
            endTime = TimeData(22, 0)
            level = 5
            defaultLevel = 5
        }
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, GSeriesNightTurnWristSettingFragment())
        idle()
        host.findViewById<View>(R.id.startLayout).tap()
        val picker = host.supportFragmentManager.fragments.filterIsInstance<TimePickerDialogFragment>().single().requireView()
        picker.findViewById<WheelView>(R.id.hour).currentItem = 9
        picker.findViewById<View>(R.id.confirm).performClick()
        idle()
        assertEquals("09:00", host.findViewById<TextView>(R.id.startTime).text.toString())
        // Left without saving.
        host.findViewById<View>(R.id.collapseAppBarLeftButton).tap()

        val again = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        again.loadRootFragment(R.id.fragmentContainer, GSeriesNightTurnWristSettingFragment())
        idle()
        assertEquals("08:00", again.findViewById<TextView>(R.id.startTime).text.toString())
    }
}
