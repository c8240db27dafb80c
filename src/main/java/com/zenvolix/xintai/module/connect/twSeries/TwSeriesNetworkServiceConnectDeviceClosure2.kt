/*
 * Registers a platform device with the stored user by posting the device's details to
 * /user/device/match. If the device has no deviceDuid or no user is stored, it returns false
 * without sending anything. Otherwise it builds the request parameters, awaits the parsed reply
 * and returns true.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class TwSeriesNetworkServiceConnectDeviceClosure2(private val deviceInfo: PlatformSupportDevice) :
    suspend (CoroutineScope) -> Boolean {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean{
        if (deviceInfo.deviceDuid.isNullOrEmpty()) return false
        val user = UserConfigMMKV.user ?: return false

        // The alias parameter prefers deviceAlias and falls back to alias, and uuid is the MD5 of
        // imei, or null when imei is null.
        val requestParams = hashMapOf(
            "protocolMode" to deviceInfo.protocolMode,
            "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
            "product" to deviceInfo.product,
            "type" to deviceInfo.type,
            "country" to HttpKit.getCurrentCountry(),
            "lang" to HttpKit.getCurrentLanguage(),
            "name" to deviceInfo.name,
            "imei" to deviceInfo.imei,
            "deviceDuid" to deviceInfo.deviceDuid,
            "uid" to user.uid,
            "uuid" to deviceInfo.imei?.let { SecurityKit.toMD5(it) },
            "serverFlag" to 2,
            "dataFlag" to deviceInfo.firstConnFlag
        )
        // The cache mode reads the cache if the network request fails. Nothing here catches
        // errors, so a failed request throws to the caller instead of returning false.
        postRequest(
            "/user/device/match",
            requestParams,
            HttpKit.getEncryptFlag(),
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        return true
    }
}
