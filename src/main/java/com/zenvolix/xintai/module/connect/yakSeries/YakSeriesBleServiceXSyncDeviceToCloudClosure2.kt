/*
 * Registers a device with the server for the logged-in user and reports the outcome as a pair
 * instead of throwing. Calling invoke builds the request parameters from the device entity, user
 * settings and HttpKit's locale values, posts them, and waits for the parsed reply. It returns
 * (true, null) on success and (false, exception) when the device ID is missing or the request
 * fails. It returns (false, null) when no user is logged in.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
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
 * 远程保存设备信息
 * @return left:是否推送成功 right:异常信息
 */
class YakSeriesBleServiceXSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // A missing user yields false with no exception, which callers can tell apart from a
        // failed request.
        val user = UserConfigMMKV.user ?: return Pair(false, null)
        val param = HashMap<String, Any?>()
        param["protocolMode"] = deviceInfo.protocolMode
        // Prefers deviceAlias and falls back to alias when it is null.
        param["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        param["product"] = deviceInfo.product
        param["type"] = deviceInfo.type
        param["country"] = HttpKit.currentCountry
        param["lang"] = HttpKit.currentLanguage
        param["name"] = deviceInfo.name
        // Without a device ID the method stops before any request and returns a localized "device
        // not match" exception; keys after this line are never set.
        param["deviceDuid"] = deviceInfo.deviceDuid ?: return Pair(false, Exception(forString(R.string.device_not_match)))
        param["uid"] = user.uid
        param["mac"] = deviceInfo.mac
        // uuid is the MD5 of the MAC address, or null when mac is null.
        param["uuid"] = deviceInfo.mac?.let { SecurityKit.toMD5(it) }
        try {
            // The parsed body is discarded; only whether await throws matters.
            postRequest("/user/device/match", param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is returned rather than rethrown, so callers must check the pair's
            // first value.
            return Pair(false, e)
        }
        return Pair(true, null)
    }
}
