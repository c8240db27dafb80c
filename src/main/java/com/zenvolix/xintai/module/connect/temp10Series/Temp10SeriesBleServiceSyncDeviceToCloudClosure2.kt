/*
 * Registers a device with the server as a suspend step and returns whether it succeeded, plus any
 * error. It needs a logged-in user and a device DUID. It builds the request fields from the device
 * and the current user, then posts them to "/user/device/match". The parsed reply is discarded, so
 * only a thrown exception counts as failure.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.toMD5
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// 重点！把设备信息同步到我们的服务器
internal class Temp10SeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {
    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // With no user it returns false and a null error, which callers can tell apart from a
        // failed request.
        val user = UserConfigMMKV.user ?: return Pair(false, null)

        val param = HashMap<String, Any?>()
        param["protocolMode"] = deviceInfo.protocolMode
        param["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        param["product"] = deviceInfo.product
        param["type"] = deviceInfo.type
        param["country"] = HttpKit.getCurrentCountry()
        param["lang"] = HttpKit.getCurrentLanguage()
        param["name"] = deviceInfo.name
        // Without a DUID it returns early with a localized error and sends nothing.
        param["deviceDuid"] =
            deviceInfo.deviceDuid ?: return Pair(false, Exception(forString(R.string.device_not_match)))
        param["uid"] = user.uid
        param["mac"] = deviceInfo.mac
        // uuid is the MD5 of the MAC, or null when the MAC is null.
        param["uuid"] = deviceInfo.mac?.toMD5()
        param["password"] = deviceInfo.password
        param["firmwareVersion"] =
            GSeriesBleService.livePasswordSetting.value?.deviceVersion

        try {
            postRequest(
                "/user/device/match",
                param,
                HttpKit.getEncryptFlag(),
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(
                typeOf<Any>().javaType
            )).await()
        } catch (e: Exception) {
            // Any exception from the request or its parsing is returned instead of rethrown.
            e.printStackTrace()
            return Pair(false, e)
        }

        return Pair(true, null)
    }
}
