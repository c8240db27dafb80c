/*
 * Builds a device-match request from the bound device and the stored user, posts it to the cloud,
 * and reduces the outcome to a success flag plus an optional cause.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Registers the bound ring device with the user's cloud account.
 * Returns whether it succeeded, plus the failure cause if any.
 */
internal class RingSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // With no stored user, the call fails with a null cause before any request is built.
        val user = UserConfigMMKV.user ?: return false to null
        val params = hashMapOf<String, Any?>().apply {
            put("protocolMode", deviceInfo.protocolMode)
            put("alias", deviceInfo.deviceAlias ?: deviceInfo.alias)
            put("product", deviceInfo.product)
            put("type", deviceInfo.type)
            put("country", HttpKit.currentCountry)
            put("lang", HttpKit.currentLanguage)
            put("name", deviceInfo.name)
            // This return exits invoke itself, so a missing deviceDuid sends no request and yields
            // a localized mismatch exception.
            put("deviceDuid", deviceInfo.deviceDuid ?: return false to Exception(forString(R.string.device_not_match)))
            put("uid", user.uid)
            put("mac", deviceInfo.mac)
            // uuid is the MAC's MD5 and is null when the MAC is null.
            put("uuid", deviceInfo.mac?.let { SecurityKit.toMD5(it) })
            put("password", deviceInfo.password)
            put("firmwareVersion", GSeriesBleService.livePasswordSetting.value?.deviceVersion)
        }
        return try {
            // The parsed body is discarded; success only requires that await does not throw.
            postRequest(
                "/user/device/match",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            true to null
        } catch (e: Exception) {
            e.printStackTrace()
            // Request or parsing failures come back as the cause and are not rethrown.
            false to e
        }
    }
}
