/*
 * Registers a device with the user's cloud account by posting its details to /user/device/match,
 * and returns a success flag paired with an error. With no logged-in user it returns false with no
 * error. A missing deviceDuid returns false with a localized mismatch error, and a failed request
 * returns false with the thrown exception.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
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

internal class GSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        val user = UserConfigMMKV.user
        if (user == null) return Pair(false, null)
        val map = HashMap<String, Any?>()
        map["protocolMode"] = deviceInfo.protocolMode
        // alias 优先取 deviceAlias, 没有则用 alias
        map["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        map["product"] = deviceInfo.product
        map["type"] = deviceInfo.type
        map["country"] = HttpKit.currentCountry
        map["lang"] = HttpKit.currentLanguage
        map["name"] = deviceInfo.name
        // The elvis return exits before this entry is written, so the fields after it are never
        // added.
        map["deviceDuid"] = deviceInfo.deviceDuid ?: return Pair(false, Exception(forString(R.string.device_not_match)))
        map["uid"] = user.uid
        map["mac"] = deviceInfo.mac
        // uuid is the MD5 of the MAC, or null when mac is null.
        map["uuid"] = deviceInfo.mac?.toMD5()
        map["password"] = deviceInfo.password
        val pwdData = GSeriesBleService.livePasswordSetting.value
        // The firmware version is null when the service's current password setting value is null.
        map["firmwareVersion"] = pwdData?.deviceVersion
        try {
            // The parsed body is discarded, and only whether await throws decides the result. The
            // cache mode falls back to a cached response when the network request fails.
            postRequest(
                "/user/device/match",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, e)
        }
        return Pair(true, null)
    }
}
