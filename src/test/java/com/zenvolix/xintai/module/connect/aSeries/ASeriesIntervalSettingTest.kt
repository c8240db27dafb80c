package com.zenvolix.xintai.module.connect.aSeries

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ASeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesPageHost
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.view.RulerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The A band's measure interval page: the interval saved there is the one it shows when opened again. */
@RunWith(RobolectricTestRunner::class)
class ASeriesIntervalSettingTest {

    /** The A band's settings outlive a test in this JVM. */
    @After
    fun clear() {
        DeviceConfigMMKV.aSettings = ASeriesDeviceSettings()
    }

    @Test
    fun theIntervalSavedIsShownWhenThePageIsOpenedAgain() {
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, ASeriesIntervalSettingFragment())
        idle()
        host.findViewById<RulerView>(R.id.intervalRulerView).setValue(25f)
        host.findViewById<View>(R.id.saveSetting).tap()

        val again = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        again.loadRootFragment(R.id.fragmentContainer, ASeriesIntervalSettingFragment())
        idle()
        assertEquals("25", again.findViewById<TextView>(R.id.intervalValue).text.toString())
    }
}
