/*
 * Registers a device with the logged-in user by posting a device-match form, run as a suspending
 * block that returns a Boolean. It returns false with no network call when the device has no
 * deviceDuid or no user is stored. Otherwise it fills the form from the device, user and HttpKit
 * settings, awaits the response and returns true. Anything await throws is not caught here.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.toMD5
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Registers the given device with the current user on the server.
 */
internal class N126SeriesNetWorkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (deviceInfo.deviceDuid.isNullOrEmpty()) {
            return false
        }
        val user = UserConfigMMKV.user ?: return false
        val map = HashMap<String, Any?>()
        map["protocolMode"] = deviceInfo.protocolMode
        // Uses deviceAlias when it is set and falls back to alias otherwise.
        map["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        map["product"] = deviceInfo.product
        map["type"] = deviceInfo.type
        map["country"] = HttpKit.currentCountry
        map["lang"] = HttpKit.currentLanguage
        map["name"] = deviceInfo.name
        map["imei"] = deviceInfo.imei
        map["deviceDuid"] = deviceInfo.deviceDuid
        map["uid"] = user.uid
        // The uuid is the MD5 of the IMEI, and it is null when the IMEI is null.
        map["uuid"] = deviceInfo.imei?.toMD5()
        map["serverFlag"] = 2
        map["dataFlag"] = deviceInfo.firstConnFlag

        // With REQUEST_NETWORK_FAILED_READ_CACHE, a cached response may stand in when the network
        // request fails.
        postRequest("/user/device/match", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // The response body is discarded, so true only means that await returned.
        return true
    }
}
