/*
 * Runs the device-match request for connectDevice, which executes it through coroutineScope. It
 * returns false without any request when deviceDuid is empty or no user is stored. Otherwise it
 * posts the device's identity and the user id to /user/device/match and returns true once await
 * completes. A failed request is not turned into false here.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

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

internal class JiAiFSeriesNetworkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (deviceInfo.deviceDuid.isNullOrEmpty()) return false
        val user = UserConfigMMKV.user ?: return false

        val params = HashMap<String, Any?>().apply {
            put("protocolMode", deviceInfo.protocolMode)
            // deviceAlias is used when set, otherwise alias.
            put("alias", deviceInfo.deviceAlias ?: deviceInfo.alias)
            put("product", deviceInfo.product)
            put("type", deviceInfo.type)
            put("country", HttpKit.currentCountry)
            put("lang", HttpKit.currentLanguage)
            put("name", deviceInfo.name)
            put("imei", deviceInfo.imei)
            put("deviceDuid", deviceInfo.deviceDuid)
            put("uid", user.uid)
            // uuid is the MD5 of the IMEI, or null when the IMEI is null.
            put("uuid", deviceInfo.imei?.toMD5())
            put("serverFlag", 2)
            // dataFlag carries the device's firstConnFlag unchanged.
            put("dataFlag", deviceInfo.firstConnFlag)
        }
        postRequest(
            "/user/device/match", params, HttpKit.encryptFlag, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        return true
    }
}
