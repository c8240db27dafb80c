/*
 * Registers one device against the stored user on the server and reports whether the request was
 * sent. `invoke` stops with false, before any network call, when the device has no duid or no user
 * is stored. Otherwise it builds a parameter map from the device, the stored user and the current
 * `HttpKit` country and language. It posts that map to the match endpoint and awaits the parsed
 * reply. It returns true once the call completes and ignores the reply body; anything `await`
 * throws is not caught here.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.toMD5
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * Implements a suspending function type, so an instance can be called like a function from a
 * coroutine.
 */
internal class AtSeriesNetWorkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val duid = deviceInfo.deviceDuid
        if (duid.isNullOrEmpty()) {
            return false
        }
        val user = UserConfigMMKV.user ?: return false
        val params = hashMapOf<String, Any?>()
        params["protocolMode"] = deviceInfo.protocolMode
        // Prefers `deviceAlias` and uses `alias` only when `deviceAlias` is null.
        params["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        params["product"] = deviceInfo.product
        params["type"] = deviceInfo.type
        params["country"] = HttpKit.currentCountry
        params["lang"] = HttpKit.currentLanguage
        params["name"] = deviceInfo.name
        params["imei"] = deviceInfo.imei
        params["deviceDuid"] = deviceInfo.deviceDuid
        params["uid"] = user.uid
        // Null whenever `imei` is null; otherwise it is the MD5 of the IMEI string.
        params["uuid"] = deviceInfo.imei?.toMD5()
        params["serverFlag"] = 2
        params["dataFlag"] = deviceInfo.firstConnFlag

        "/user/device/match"
            .postRequest(
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        return true
    }
}
