/*
 * Sends a suspend POST to /user/device/match, built from the given PlatformSupportDevice and the
 * stored user, and reports the outcome as a pair. A result of true with null means the request
 * completed. False with null means no user is stored. False with an exception means the device has
 * no deviceDuid or the request failed.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.toMD5

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class YakSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // With no stored user the call returns (false, null) before the map is built, so this case
        // carries no exception.
        val user = UserConfigMMKV.user ?: return false to null
        // A null deviceDuid returns early from inside this literal with a device_not_match
        // exception, so nothing is sent. Alias uses deviceAlias and falls back to alias. Uuid is
        // the MD5 of mac, or null when mac is null.
        val map = hashMapOf<String, Any?>(
            "protocolMode" to deviceInfo.protocolMode,
            "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
            "product" to deviceInfo.product,
            "type" to deviceInfo.type,
            "country" to HttpKit.currentCountry,
            "lang" to HttpKit.currentLanguage,
            "name" to deviceInfo.name,
            "deviceDuid" to (deviceInfo.deviceDuid
                ?: return false to Exception(forString(R.string.device_not_match))),
            "uid" to user.uid,
            "mac" to deviceInfo.mac,
            "uuid" to deviceInfo.mac?.toMD5(),
        )
        return try {
            // The arguments after the map are HttpKit's encryption flag, a fixed false, and a
            // cache mode that reads the cache when the network request fails.
            postRequest(
                "/user/device/match",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // Reaching this line means await returned without throwing; the parsed body itself is
            // discarded.
            true to null
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from the request or parsing is printed and returned instead of
            // propagating.
            false to e
        }
    }
}
