package com.zenvolix.xintai.module.connect.hwSeries

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.testing.waitUntilShown
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The connected Huawei watch's settings (DeviceLogic.toDeviceSettings): Health monitoring lists the
 * watch's features, each reading "On" with an arrow and no switch, which nothing there binds.
 */
@RunWith(RobolectricTestRunner::class)
class HwHealthMonitorTest {

    @After
    fun forgetWatch() {
        DeviceConfigMMKV.deviceInfo = null
        BaseService.liveConnectingDeviceState.value = BaseService.CONNECT_STATE_DISCONNECT
        UserConfigMMKV.user = null
    }

    @Test
    fun healthMonitoringRowsReadOnWithoutASwitch() = SignedInUser("13900000178").use {
        val settings = openWatchSettings("F0:11:22:33:44:68")
        val functions = settings.findViewById<RecyclerView>(R.id.rvFun)
        waitUntil("the watch's functions") { functions.childCount > 0 }
        assertEquals(functions.rootView.width, functions.getChildAt(0).width) // the rows span the page, so all of each can be tapped
        functions.getChildAt(0).findViewById<View>(R.id.hwFunLayout).waitUntilShown().tap() // Health monitoring
        waitUntil("Health monitoring's rows") { settings.findViewById<RecyclerView>(R.id.rvWatchFun)?.childCount == 3 }
        val row = settings.findViewById<RecyclerView>(R.id.rvWatchFun).getChildAt(0)
        assertEquals("On", row.findViewById<TextView>(R.id.functionDesc).text.toString())
        assertFalse(row.findViewById<View>(R.id.functionToggle).isShown)
    }

    /**
     * Health monitoring's heart-rate row opened first turns on the resting heart-rate mode; its SpO2 row opened
     * next turns on SpO2 auto-measuring on the server as well.
     */
    @Test
    fun spo2AutoMeasureTurnedOnAfterHeartRate() = SignedInUser("13900000179").use { user ->
        val settings = openWatchSettings("F0:11:22:33:44:69")
        val functions = settings.findViewById<RecyclerView>(R.id.rvFun)
        waitUntil("the watch's functions") { functions.childCount > 0 }
        functions.getChildAt(0).findViewById<View>(R.id.hwFunLayout).waitUntilShown().tap() // Health monitoring
        fun config() = runBlocking { getData<JsonObject>("/userDeviceConfig/getUserConfigByUid", hashMapOf("uid" to user.uid)) }
        fun openRow(row: Int, done: () -> Boolean) {
            waitUntil("Health monitoring's rows") { settings.findViewById<RecyclerView>(R.id.rvWatchFun)?.childCount == 3 }
            settings.findViewById<RecyclerView>(R.id.rvWatchFun).getChildAt(row).waitUntilShown().tap()
            waitUntil("the row's setting on the server", done)
        }
        openRow(0) { config().get("restHeartMeasureMode")?.asInt == 1 }
        settings.onBackPressedDispatcher.onBackPressed()
        openRow(2) { config().get("spo2MeasureSwitch")?.asInt == 1 }
    }

    /** A connected HAY10 watch's settings, opened as the device page opens them. */
    private fun openWatchSettings(mac: String): HwSeriesDeviceSettingsActivity {
        DeviceConfigMMKV.deviceInfo = PlatformSupportDevice(mac = mac, name = "HUAWEI WATCH HAY10",
            product = "huawei", modelAliasName = "HAY10", deviceDuid = "m-hay10")
        BaseService.liveConnectingDeviceState.value = 139
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DeviceLogic.toDeviceSettings(host)
        return Robolectric.buildActivity(HwSeriesDeviceSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
}
