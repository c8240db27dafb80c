/*
 * Suspend function object that posts a device-match request to the cloud. The request is built
 * from the stored device record and the logged-in user. It returns a success flag paired with any
 * exception.
 */
package com.zenvolix.xintai.module.connect.sSeries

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

internal class SSeriesBleServiceSyncDeviceToCloudClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> kotlin.Pair<Boolean, Exception?> {

    // Registers the device with the cloud; yields the outcome and the failure, if any
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): kotlin.Pair<Boolean, Exception?> {
        // With no stored user it returns (false, null) and sends no request.
        val user = UserConfigMMKV.user ?: return false to null
        val param = HashMap<String, Any?>().apply {
            this["protocolMode"] = deviceInfo.protocolMode
            // deviceAlias takes precedence; alias is sent only when deviceAlias is null.
            this["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
            this["product"] = deviceInfo.product
            this["type"] = deviceInfo.type
            this["country"] = HttpKit.currentCountry
            this["lang"] = HttpKit.currentLanguage
            this["name"] = deviceInfo.name
            // A null deviceDuid returns from invoke itself, since apply is inline, giving false
            // plus a localized not-matched exception, and the partly built map is dropped.
            this["deviceDuid"] = deviceInfo.deviceDuid ?: return false to Exception(forString(R.string.device_not_match))
            this["uid"] = user.uid
            this["mac"] = deviceInfo.mac
            // uuid is the MD5 of mac via SecurityKit, or null when mac is null.
            this["uuid"] = deviceInfo.mac?.run { SecurityKit.toMD5(this) }
        }
        var success = false
        var exception: Exception? = null
        try {
            postRequest(
                "/user/device/match", param,
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // Reached only when await completes without throwing; the parsed body is discarded.
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are returned instead of rethrown, so a failed request yields (false, e).
            exception = e
        }
        return success to exception
    }
}
