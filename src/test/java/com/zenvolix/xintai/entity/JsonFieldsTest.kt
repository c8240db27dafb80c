package com.zenvolix.xintai.entity

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsonFieldsTest {
    private val gson = Gson()

    @Test
    fun deviceListKeysFillTheDevice() {
        val json = """{"imei":"8612","deviceAlias":"W1","product":"huawei","protocolMode":4,"state":1,"electric":80,"lat":22.5}"""
        val device = gson.fromJson(json, PlatformSupportDevice::class.java)
        assertTrue(device.isHwSeries())
        assertFalse(device.isFSeries())
        assertEquals(4, device.protocolMode)
        assertEquals(80, device.electric)
        assertNull(device.lon)
        assertEquals(device, gson.fromJson(gson.toJson(device), PlatformSupportDevice::class.java))
    }

    @Test
    fun configKeysFillTheAlertsAndSyncTimes() {
        val alerts = gson.fromJson("""{"heartSwitch":1,"heartMax":120,"spo2Min":90.5,"twMax":37.3}""", AlertConfig::class.java)
        assertEquals(1, alerts.heartSwitch)
        assertEquals(120, alerts.heartMax)
        assertEquals(90.5, alerts.spo2Min, 0.0)
        assertEquals(0, alerts.bpSwitch)
        val sync = gson.fromJson("""{"sleepSyncTime":1700000000000,"stressSyncTime":5}""", YzSyncInfo::class.java)
        assertEquals(1700000000000L, sync.sleepSyncTime)
        assertEquals(0L, sync.heartSyncTime)
    }
}
