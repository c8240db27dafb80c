/*
 * Suspending block run by connectDevice that registers a device with the user account. It checks
 * that the device has a duid and that a user is stored, posts the device's details to the match
 * endpoint, and reports true once that request completes.
 */
package com.zenvolix.xintai.module.connect.fSeries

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

internal class FSeriesNetworkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Without a duid or a stored user, no request is made and the result is false.
        if (deviceInfo.deviceDuid.isNullOrEmpty()) return false
        val user = UserConfigMMKV.user ?: return false
        // Body fields come straight from deviceInfo, with these exceptions: country and lang come
        // from HttpKit, uid comes from the user, uuid is the MD5 of the IMEI or null when the IMEI
        // is null, and serverFlag is fixed at 2. alias uses deviceAlias and falls back to alias
        // when that is null.
        val body = hashMapOf(
            "protocolMode" to deviceInfo.protocolMode,
            "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
            "product" to deviceInfo.product,
            "type" to deviceInfo.type,
            "country" to HttpKit.currentCountry,
            "lang" to HttpKit.currentLanguage,
            "name" to deviceInfo.name,
            "imei" to deviceInfo.imei,
            "deviceDuid" to deviceInfo.deviceDuid,
            "uid" to user.uid,
            "uuid" to deviceInfo.imei?.toMD5(),
            "serverFlag" to 2,
            "dataFlag" to deviceInfo.firstConnFlag
        )
        postRequest(
            "/user/device/match",
            body,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // This line is reached only if await did not throw, so true means the match request
        // succeeded.
        return true
    }
}
