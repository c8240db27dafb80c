/*
 * Location helpers that run as suspend functions. getAddressDesc asks the app's server for the
 * place name at a coordinate and wraps it in an AMap RegeocodeResult. getCurrentLocation takes one
 * callback from the WzLocation client and reports it through an AMapLocation's coordinates and
 * errorCode. getPhoneLocation reads the platform LocationManager: it reuses a fix stored in
 * AppConfigMMKV for up to 30 minutes, and otherwise polls the GPS and network providers for about
 * 11 seconds. Coordinates travel as plain doubles, with 0.0 treated as having no value.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.zenvolix.xintai.entity.LocationAddress
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.tallano.location.WzException
import com.tallano.location.WzLocation
import com.tallano.location.WzLocationClient
import com.tallano.location.WzLocationClientOption
import com.tallano.location.WzLocationListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.tryAwait

@OptIn(ExperimentalStdlibApi::class)
suspend fun getAddressDesc(
    context: Context,
    latLng: LatLonPoint,
    radius: Float
): RegeocodeResult? {
    // The server receives only lat and lon. The result keeps the place name as formatAddress,
    // alongside the queried point. A null from tryAwait, or a null at any step of location,
    // address or name, gives null.
    val pm = HashMap<String, Any>()
    pm["lat"] = latLng.latitude
    pm["lon"] = latLng.longitude
    return getRequest("/geography/fence/getLocationV2", pm)
        .toParser(ResultBodyDataParser<LocationAddress>(typeOf<LocationAddress>().javaType))
        .tryAwait()?.location?.address?.name?.let {
            val addr = RegeocodeAddress().apply { formatAddress = it }
            RegeocodeResult(RegeocodeQuery(latLng, 0f, ""), addr)
        }
}

suspend fun getCurrentLocation(context: Context): AMapLocation {
    // Suspends until the client calls back. A fix sets errorCode 0 and copies latitude and
    // longitude; an error sets errorCode -1 and leaves the coordinates unset, so callers must
    // check errorCode before using them.
    return suspendCoroutine {
        val location = AMapLocation("fake")
        val locationClient = WzLocationClient(context).apply {
            val mLocationOption = WzLocationClientOption().apply {
                setOnceLocate(true)
            }
            setLocationOption(mLocationOption)
        }
        locationClient.startLocation(object : WzLocationListener {
            override fun onLocationReceived(wzLocation: WzLocation) {
                location.errorCode = 0
                location.latitude = wzLocation.latitude
                location.longitude = wzLocation.longitude
                LogKit.d(javaClass.simpleName, wzLocation.toString())
                it.resume(location)
            }

            override fun onLocationError(p0: WzException?) {
                LogKit.d(javaClass.simpleName, p0.toString())
                location.errorCode = -1
                it.resume(location)
            }

        })
    }
}

/**
 * 获取手机的经纬度坐标
 */
suspend fun getPhoneLocation(context: Context): Pair<Double, Double> {
    // Without fine location permission the result is (0.0, 0.0), the same value that is used for
    // having no fix.
    if (!XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION)) {
        return Pair(0.0, 0.0)
    }
    var locationResult = Pair(0.0, 0.0)
    val time = System.currentTimeMillis()
    // The cache holds "millis,lat,lng". With the 30 * 60 * 1000 = 1,800,000 ms limit, an entry 20
    // minutes (1,200,000 ms) old is returned as is, while one 40 minutes old is kept only as a
    // fallback.
    val cacheLocation = AppConfigMMKV.lastLocation?.split(",") ?: emptyList()
    LogKit.d("getPhoneLocation", "cacheLocation=$cacheLocation")
    if (cacheLocation.size == 3) {
        val timeCache = cacheLocation[0].toLong()
        // An unparsable coordinate becomes 0.0 and is still returned while the entry is fresh.
        val lat = cacheLocation[1].toDoubleOrNull() ?: 0.0
        val lng = cacheLocation[2].toDoubleOrNull() ?: 0.0
        locationResult = Pair(lat, lng)
        // 30分钟以内
        if ((time - timeCache) <= 30 * 60 * 1000L) {
            return locationResult
        }
    }
    val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
    // Polling starts from no location; an older cached value is only returned when no fix arrives.
    val cachedResult = locationResult
    locationResult = Pair(0.0, 0.0)
    // One listener serves both providers and is removed before this function returns.
    val listener = LocationListener {
        locationResult = Pair(it.latitude, it.longitude)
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
        // Polls once a second for up to 11 seconds. A fix counts only when both latitude and
        // longitude are nonzero, and it is cached with the time taken at the start of the call
        // rather than when it arrived.
        repeat(11) {
            delay(1000)
            if (locationResult.first != 0.0 && locationResult.second != 0.0) {
                AppConfigMMKV.lastLocation =
                    "$time,${locationResult.first},${locationResult.second}"
                LogKit.d("getPhoneLocation", locationResult.toString())
                return locationResult
            }
        }
    } finally {
        locationManager?.removeUpdates(listener)
    }
    LogKit.d("getPhoneLocation", locationResult.toString())
    // (0.0, 0.0) here means no listener update came, so the older cache, or (0.0, 0.0) if there
    // was none, is returned. A fix with just one zero coordinate is returned as is but not cached.
    return if (locationResult == Pair(0.0, 0.0)) cachedResult else locationResult
}
