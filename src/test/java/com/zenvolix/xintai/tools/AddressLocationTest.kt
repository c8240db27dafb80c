package com.zenvolix.xintai.tools

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** tools/Address.kt's single fix through the tallano location client, and the phone's position from Android's LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class AddressLocationTest {
    @Test
    fun withoutAnAppkeyTheClientRefusesAndTheFixIsMarkedFailed() {
        // The manifest declares no com.tallano.location.appkey: the client's licence check reports 1008.
        val location = runBlocking { getCurrentLocation(RuntimeEnvironment.getApplication()) }
        assertEquals(-1, location.errorCode)
        assertEquals(0.0, location.latitude, 0.0)
    }

    @Test
    fun positionCachedAnHourAgoGivesWayToANewFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppConfigMMKV.lastLocation = "${System.currentTimeMillis() - 3600_000},22.5431,114.0579"
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2741
            longitude = 120.1551
            time = System.currentTimeMillis()
        }
        val result = runBlocking {
            val lookup = async { getPhoneLocation(app) }
            delay(1500) // the fix comes a little after the first check
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
            shadowOf(Looper.getMainLooper()).idle()
            lookup.await()
        }
        assertEquals(30.2741 to 120.1551, result)
    }
}
