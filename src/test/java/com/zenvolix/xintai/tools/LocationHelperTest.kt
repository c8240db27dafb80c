package com.zenvolix.xintai.tools

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's position as LocationHelper reads it from Android's LocationManager (Robolectric's shadow). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class LocationHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fixFromTheLocationManagerIsReturnedAndCached() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppConfigMMKV.lastLocation = null
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2741
            longitude = 120.1551
            time = System.currentTimeMillis()
        }
        val result = runBlocking {
            val lookup = async { LocationHelper.getPhoneLocation(app) }
            yield() // lookup registers its listeners and waits
            locationManager.simulateLocation(fix)
            shadowOf(Looper.getMainLooper()).idle()
            lookup.await()
        }
        assertEquals(30.2741 to 120.1551, result)
        assertTrue(AppConfigMMKV.lastLocation!!.endsWith(",30.2741,120.1551"))
    }

    @Test
    fun recentCachedFixIsUsedWithoutAskingForUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppConfigMMKV.lastLocation = "${System.currentTimeMillis() - 60_000},22.5431,114.0579"
        val result = runBlocking { LocationHelper.getPhoneLocation(app) }
        assertEquals(22.5431 to 114.0579, result)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        assertTrue(locationManager.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun withoutLocationPermissionThereIsNoPosition() {
        assertEquals(0.0 to 0.0, runBlocking { LocationHelper.getPhoneLocation(app) })
    }
}
