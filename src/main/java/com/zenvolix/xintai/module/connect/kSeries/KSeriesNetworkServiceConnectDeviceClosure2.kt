package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.toMD5
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Registers the device with the server; false when the device has no id or no user is logged in.
internal class KSeriesNetworkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {

    /**
     * typeOf/javaType is experimental in the standard library, hence the opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val deviceDuid = deviceInfo.deviceDuid
        if (deviceDuid.isNullOrEmpty()) {
            return false
        }
        val user = UserConfigMMKV.user ?: return false
        val params = HashMap<String, Any?>().apply {
            put("protocolMode", deviceInfo.protocolMode)
            put("alias", deviceInfo.deviceAlias ?: deviceInfo.alias)
            put("product", deviceInfo.product)
            put("type", deviceInfo.type)
            put("country", HttpKit.getCurrentCountry())
            put("lang", HttpKit.getCurrentLanguage())
            put("name", deviceInfo.name)
            put("imei", deviceInfo.imei)
            // Already checked non-empty above, so the server always receives a device id.
            put("deviceDuid", deviceInfo.deviceDuid)
            put("uid", user.uid)
            // The IMEI's MD5 hash is sent as uuid; null when the device reports no IMEI.
            put("uuid", deviceInfo.imei?.toMD5())
            put("serverFlag", 2)
            put("dataFlag", deviceInfo.firstConnFlag)
        }
        // The reply body is ignored: any parse or network failure throws, so reaching true means
        // the request did not fail.
        postRequest(
            "/user/device/match",
            params,
            HttpKit.getEncryptFlag(),
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        return true
    }
}
