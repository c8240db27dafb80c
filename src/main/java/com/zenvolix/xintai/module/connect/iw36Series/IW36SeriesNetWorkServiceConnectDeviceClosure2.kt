/*
 * Registers a device match with the server for the signed-in user and returns true once the
 * request has been awaited.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.toMD5
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class IW36SeriesNetWorkServiceConnectDeviceClosure2(private val deviceInfo: PlatformSupportDevice) : suspend (CoroutineScope) -> Boolean {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Without a deviceDuid there is nothing to match, so no request is sent.
        if (deviceInfo.deviceDuid.isNullOrEmpty()) {
            return false
        }
        // Without a stored user there is no uid to send, so it returns false. The request body
        // prefers deviceAlias over alias and sends the MD5 of imei as uuid.
        val userInfo = UserConfigMMKV.user ?: return false
        // 下发查询
        postRequest(
            "/user/device/match",
            hashMapOf<String, Any?>(
                "protocolMode" to deviceInfo.protocolMode,
                "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
                "product" to deviceInfo.product,
                "type" to deviceInfo.type,
                "country" to HttpKit.currentCountry,
                "lang" to HttpKit.currentLanguage,
                "name" to deviceInfo.name,
                "imei" to deviceInfo.imei,
                "deviceDuid" to deviceInfo.deviceDuid,
                "uid" to userInfo.uid,
                "uuid" to deviceInfo.imei?.toMD5(),
                "serverFlag" to 2,
                "dataFlag" to deviceInfo.firstConnFlag,
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // True is reached only after await returns. If await throws, the exception leaves invoke
        // instead of producing false.
        return true
    }
}
