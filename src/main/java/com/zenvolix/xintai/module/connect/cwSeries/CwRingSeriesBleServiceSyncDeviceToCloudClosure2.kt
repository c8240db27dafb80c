/*
 * Registers a device with the cloud by posting its details to /user/device/match and returns
 * (success, error). It needs a logged-in user from UserConfigMMKV and a deviceDuid. It builds the
 * parameters from the PlatformSupportDevice, adds the firmware version from GSeriesBleService's
 * password settings, then sends them through postRequest and parses the reply with
 * ResultBodyParser.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.toMD5

import kotlinx.coroutines.CoroutineScope

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class CwRingSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // With no logged-in user it returns false with no error to report.
        val user = UserConfigMMKV.user ?: return false to null
        // deviceAlias takes priority over alias whenever it is non-null.
        val param = hashMapOf<String, Any?>(
            "protocolMode" to deviceInfo.protocolMode,
            "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
            "product" to deviceInfo.product,
            "type" to deviceInfo.type,
            "country" to HttpKit.currentCountry,
            "lang" to HttpKit.currentLanguage,
            "name" to deviceInfo.name,
        )
        // A missing deviceDuid fails with the localized device_not_match message before any
        // request is sent.
        val deviceDuid = deviceInfo.deviceDuid
            ?: return false to Exception(forString(R.string.device_not_match))
        param["deviceDuid"] = deviceDuid
        param["uid"] = user.uid
        param["mac"] = deviceInfo.mac
        // uuid is the MD5 of the mac, or null when mac is null.
        param["uuid"] = deviceInfo.mac?.toMD5()
        param["password"] = deviceInfo.password
        // Only the LiveData's current value is read. If no settings have arrived, firmwareVersion
        // is sent as null.
        val settings = GSeriesBleService.livePasswordSetting.value
        param["firmwareVersion"] = settings?.deviceVersion
        return try {
            postRequest(
                "/user/device/match",
                param,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            true to null
        } catch (e: Exception) {
            e.printStackTrace()
            false to e
        }
    }
}
