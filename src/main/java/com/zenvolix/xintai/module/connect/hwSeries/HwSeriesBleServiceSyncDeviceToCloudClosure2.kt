/*
 * Registers the device with the signed-in user's account by posting its details, and returns a
 * success flag with an optional exception. The request map draws on the device record, the stored
 * user and the firmware version shared through GSeriesBleService, and it is sent once.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// Registers the device with the user's account on the server; the result tells whether it succeeded and why not.
internal class HwSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Pair<Boolean, Exception?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Boolean, Exception?> {
        // With no stored user the result is (false, null), a failure with no error to report.
        val user = UserConfigMMKV.user ?: return Pair(false, null)
        val requestUrl = "/user/device/match";
        val data = hashMapOf<String, Any?>()
        data["protocolMode"] = deviceInfo.protocolMode
        data["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        data["product"] = deviceInfo.product
        data["type"] = deviceInfo.type
        data["country"] = HttpKit.getCurrentCountry()
        data["lang"] = HttpKit.getCurrentLanguage()
        data["name"] = deviceInfo.name
        // A missing DUID stops here, before any request is sent, and returns a localized
        // device-not-matched error.
        data["deviceDuid"] = deviceInfo.deviceDuid ?: return Pair(
            false, Exception(forString(R.string.device_not_match))
        )
        data["uid"] = user.uid
        data["mac"] = deviceInfo.mac
        // This is null when mac is null; otherwise it is the MD5 of the MAC string.
        data["uuid"] = deviceInfo.mac?.run { SecurityKit.toMD5(this) }
        data["password"] = deviceInfo.password
        // This is null if no password setting has been published yet.
        data["firmwareVersion"] = GSeriesBleService.livePasswordSetting.value?.deviceVersion

        try {
            // The parsed response body is discarded, so only whether await throws decides the
            // result.
            postRequest(
                requestUrl, data, HttpKit.getEncryptFlag(), false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, e)
        }
        return Pair(true, null)
    }
}
