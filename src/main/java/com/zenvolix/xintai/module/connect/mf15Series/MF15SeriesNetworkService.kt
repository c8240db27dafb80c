/*
 * Binds, unbinds and loads an MF15-series device through the backend, keeping local state in
 * DeviceConfigMMKV and reporting results through BaseService live data. bindDevice sends the match
 * request first and, only once it completes, clears the stored config, saves the new device and
 * posts completion. disconnectDevice syncs the unbind to the cloud before wiping the config.
 * getAlertAndDeviceInfo merges the user config query with the latest device report into one cached
 * settings object.
 */
package com.zenvolix.xintai.module.connect.mf15Series

import com.zenvolix.xintai.entity.AlertAndH102CDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.H102CSeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.toMD5
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

object MF15SeriesNetworkService {
    /**
     * Singleton state that picks which stored settings getImei reads, kept until setFamilyDevice
     * changes it.
     */
    private var isFamilyDevice = false
    fun isFamilyDevice(): Boolean = isFamilyDevice
    fun setFamilyDevice(value: Boolean) {
        isFamilyDevice = value
    }

    private val sendParams = hashMapOf<String, Any>()

    private fun getImei(): String? {
        return if (!isFamilyDevice) {
            DeviceConfigMMKV.h102cSeriesDeviceIMEI
        } else {
            DeviceConfigMMKV.familyH102cSettings?.imei
        }
    }

    /**
     * Returns false, with nothing saved or posted, when connectDevice rejects the device; a failed
     * request throws out of this method instead.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        val result = connectDevice(deviceInfo)
        if (!result) return false
        saveConfig(deviceInfo)
        // connecting-state code posted after a successful bind
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    private suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean = coroutineScope {
        // A device without a DUID, or no logged-in user, ends the bind before any request is sent.
        if (deviceInfo.deviceDuid.isNullOrEmpty()) return@coroutineScope false
        val user = UserConfigMMKV.user ?: return@coroutineScope false
        val map = hashMapOf<String, Any?>(
            "protocolMode" to deviceInfo.protocolMode,
            "alias" to (deviceInfo.deviceAlias ?: deviceInfo.alias),
            "product" to deviceInfo.product,
            "type" to deviceInfo.type,
            "country" to HttpKit.getCurrentCountry(),
            "lang" to HttpKit.getCurrentLanguage(),
            "name" to deviceInfo.name,
            "imei" to deviceInfo.imei,
            "deviceDuid" to deviceInfo.deviceDuid,
            "uid" to user.uid,
            "uuid" to deviceInfo.imei?.toMD5(),
            "serverFlag" to 2
        )

        // Awaiting means a network or parse failure throws here; the parsed body is discarded, so
        // any completed response counts as a match.
        postRequest("/user/device/match", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(Any::class.java))
            .await()

        true
    }

    suspend fun disconnectDevice() {
        // The unbind is synced with the stored IMEI before clearConfig runs, so the IMEI is still
        // there to read.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.h102cSeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        // connecting-state code posted after unbinding
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    suspend fun getAlertAndDeviceInfo(): AlertAndH102CDeviceSetting {
        val config = getRequest(
            "/user/config/query", hashMapOf("uid" to UserConfigMMKV.user?.uid),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<String>(String::class.java))
            .await()

        // The same config JSON is parsed twice, once as device settings and once as alert
        // settings.
        val settings = JsonKit.getInstance().fromJson(config, H102CSeriesDeviceSettings::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(config, AlertConfig::class.java)

        val deviceInfo = getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.h102cSeriesDeviceIMEI).await()
        settings.electric = deviceInfo.electric
        // Missing coordinates become -1.0 rather than null.
        settings.lat = deviceInfo.lat ?: -1.0
        settings.lon = deviceInfo.lon ?: -1.0
        settings.imei = deviceInfo.imei
        settings.sos = deviceInfo.sos
        settings.updateTime = deviceInfo.updateTime

        // Settings are cached only after the device report fields are merged in, so the stored
        // copy reflects the latest report.
        DeviceConfigMMKV.h102cSettings = settings
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)
        return AlertAndH102CDeviceSetting(alertConfig, settings)
    }

}

private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    // Clearing first drops any earlier device's settings, so only the newly bound device remains
    // stored.
    DeviceConfigMMKV.clearConfig()
    DeviceConfigMMKV.deviceInfo = deviceInfo
}
