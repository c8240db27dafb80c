/*
 * Supplies the device's coordinates and looks up an address for coordinates from the server.
 * getPhoneLocation reuses a stored fix younger than 30 minutes. Otherwise it listens to the GPS
 * and network providers for about 11 seconds, stores any fix it gets, and else falls back to the
 * older stored fix. fetchLocationAddress returns cachedAddress when that is under five minutes old
 * and within two degrees of the request; otherwise it asks the server.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.getSystemService
import com.zenvolix.xintai.entity.LocationAddress
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.network.getRequest
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.await
import rxhttp.toAwait
import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object LocationHelper {

    /**
     * Last resolved address; fetchLocationAddress returns it instead of calling the server when it
     * is fresh and close enough.
     */
    @JvmField
    var cachedAddress: LocationAddress? = null

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchLocationAddress(lat: Double, lon: Double): LocationAddress? {
        // Zero or negative coordinates count as no position, which also covers the 0.0 to 0.0 that
        // getPhoneLocation returns on failure.
        if (lat <= 0 || lon <= 0) return null
        if (cachedAddress != null) {
            // A missing timestamp counts as 0, so the age becomes huge and the cache is skipped;
            // the limit is 5 * 60 * 1000 = 300000 ms against currentTimeMillis.
            if (System.currentTimeMillis() - (cachedAddress?.location?.timestamp ?: 0) <= 5 * 60 * 1000) {
                val latDiff =
                    abs(lat - (cachedAddress?.location?.position?.point?.latitude ?: 0.0))
                val longDiff =
                    abs(lon - (cachedAddress?.location?.position?.point?.longitude ?: 0.0))
                // Example: cached 30.0, 120.0 and request 31.5, 121.9 differ by 1.5 and 1.9
                // degrees, so the cached address is returned.
                if (latDiff <= 2 && longDiff <= 2) {
                    return cachedAddress
                }
            }
        }
        val params = HashMap<String, Any>()
        params["lat"] = lat
        params["lon"] = lon
        // typeOf().javaType hands the parser the full LocationAddress type, and the parser unwraps
        // the result body.
        return getRequest("/geography/fence/getLocationV2", params)
            .toAwait(wrapResultBodyDataParser<LocationAddress>(typeOf<LocationAddress>().javaType))
            .await()
    }

    suspend fun getPhoneLocation(context: Context): Pair<Double, Double> {
        val isGrantedLocation = XXPermissions.isGranted(
            context,
            Permission.ACCESS_FINE_LOCATION
        )
        if (!isGrantedLocation) {
            return 0.0 to 0.0
        }

        var location: Pair<Double, Double> = 0.0 to 0.0

        // Taken once before polling and saved with any new fix, so the stored time marks when the
        // request started, not when the fix arrived.
        val global = System.currentTimeMillis()

        val cacheLocation = AppSettingsMMKV.getLastLocation2()?.split(",") ?: emptyList()
        AppLogger.debug("getPhoneLocation", "cacheLocation=${cacheLocation}")

        // Stored format is "millis,lat,lon"; any other field count skips the cache, and unparsable
        // coordinates become 0.0.
        if (cacheLocation.size == 3) {
            val timeLast = cacheLocation[0].toLong()
            val lat = cacheLocation[1].toDoubleOrNull() ?: 0.0
            val long = cacheLocation[2].toDoubleOrNull() ?: 0.0
            location = lat to long

            // Example: a value saved 20 minutes ago (1200000 ms, within 1800000) is returned
            // without starting the providers.
            if (global - timeLast <= 30 * 60 * 1000) {
                return location
            }
        }

        val locationManager = context.getSystemService<LocationManager>()
        // Polling starts from no location; an older cached value is only returned when no fix arrives.
        val cachedLocation = location
        location = 0.0 to 0.0
        // Both providers write to the same variable every 3 s or 1 m, through one listener that
        // is removed once waiting ends.
        val listener = LocationListener { newLocation ->
            location = newLocation.latitude to newLocation.longitude
        }
        try {
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                3000,
                1f,
                listener
            )
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                3000,
                1f,
                listener
            )

            // 每秒检查一次定位结果，最多等待 11 次
            repeat(11) {
                delay(1000)

                // Both coordinates must be non-zero, so a fix with one zero coordinate does not
                // end the wait early.
                if ((location.first != 0.0 && location.second != 0.0)) {
                    AppSettingsMMKV.setLastLocation("$global,${location.first},${location.second}")
                    return location.apply {
                        AppLogger.debug("getPhoneLocation", this.toString())
                    }
                }
            }

            // A fix with one zero coordinate is returned as it is; only a full 0.0 to 0.0 falls
            // back to the stored value.
            return (if (location == 0.0 to 0.0) cachedLocation else location).apply {
                AppLogger.debug("getPhoneLocation", this.toString())
            }
        } finally {
            // Runs on every exit, including cancellation during delay, so the listener never
            // outlives the call.
            locationManager?.removeUpdates(listener)
        }
    }

}
