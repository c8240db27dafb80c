package com.zenvolix.xintai.network

import com.zenvolix.xintai.entity.GeoPoint
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * The app's named mobile calls; each goes to the app server through the request helpers.
 */
object MobileApi {
    /**
     * Saves a place (a school, for a child's watch) as a new fence of familyUserId: its position,
     * address, radius in metres and name. The server makes a fence for an id it does not know.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun saveSchoolByLocation(latLng: GeoPoint, address: String, radius: Double, name: String, familyUserId: String): Any? {
        val map = hashMapOf<String, Any>(
            "lat" to latLng.lat,
            "lon" to latLng.lng,
            "location" to address,
            "regionRange" to radius.toInt(),
            "name" to name,
            "familyUserId" to familyUserId
        )
        return postRequest(
            "/geography/fence/update/${UUID.randomUUID()}",
            map,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }
}

/** The named mobile calls, as the screens reach them through Api. */
val Api.mobileApi: MobileApi?
    get() = MobileApi
