/*
 * Handles the server side of one device series: binding a device, reading its settings and alerts,
 * requesting its location, and unbinding it. bindDevice sends the match request through
 * connectDevice. Only on success does it replace the stored device config in DeviceConfigMMKV and
 * post the complete state through BaseService. disconnectDevice syncs the unbind, clears the same
 * config and posts the disconnect state. getAlertAndDeviceInfo merges a config query with a
 * separate device-info call and caches the merged settings. locate posts a command message
 * addressed to the stored device's IMEI.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import com.zenvolix.xintai.entity.AlertAndVpDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.VpSeriesDeviceSettings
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
import com.jstudio.jkit.SecurityKit.toMD5
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

object KbSeriesNetworkService {

    /**
     * Returns false without touching stored config when connectDevice declines. saveConfig runs
     * before the complete state is posted, so the new device is already stored when that state
     * changes.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        val result = connectDevice(deviceInfo)
        if (!result) {
            return false
        }
        saveConfig(deviceInfo)
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    /**
     * Yields false only when the device id is null or empty or no user is stored; otherwise it
     * yields true once the request has been awaited. A failed request surfaces from await rather
     * than becoming false here.
     */
    private suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean = coroutineScope {
        if (deviceInfo.deviceDuid.isNullOrEmpty()) {
            return@coroutineScope false
        }
        val user = UserConfigMMKV.user ?: return@coroutineScope false
        val params = hashMapOf<String, Any?>()
        params["protocolMode"] = deviceInfo.protocolMode
        params["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        params["product"] = deviceInfo.product
        params["type"] = deviceInfo.type
        params["country"] = HttpKit.currentCountry
        params["lang"] = HttpKit.currentLanguage
        params["name"] = deviceInfo.name
        params["imei"] = deviceInfo.imei
        params["deviceDuid"] = deviceInfo.deviceDuid
        params["uid"] = user.uid
        // The MD5 of the IMEI, or null when there is no IMEI.
        params["uuid"] = deviceInfo.imei?.toMD5()
        params["serverFlag"] = 2
        params["dataFlag"] = deviceInfo.firstConnFlag
        postRequest(
            "/user/device/match", params, enableEncrypt = HttpKit.encryptFlag,
            enableCache = false, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>()).await()
        true
    }

    /**
     * One query body is parsed twice, once into device settings and once into alert settings.
     * Battery and location come from a second request for the same uid and IMEI.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndVpDeviceSetting {
        val bodyStr = getRequest(
            "/user/config/query", hashMapOf("uid" to UserConfigMMKV.user?.uid), enableEncrypt = HttpKit.encryptFlag,
            enableCache = false, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>()).await()
        //设备信息
        val deviceSetting = JsonKit.getInstance().fromJson(bodyStr, VpSeriesDeviceSettings::class.java)
        //血压预警
        val alertConfig = JsonKit.getInstance().fromJson(bodyStr, AlertConfig::class.java)
        //电量
        val deviceDetailInfo = getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.vp21SeriesDeviceIMEI).await()
        deviceSetting.electric = deviceDetailInfo.electric
        // A missing location is stored as -1.0 rather than null.
        deviceSetting.lat = deviceDetailInfo.lat ?: -1.0
        deviceSetting.lon = deviceDetailInfo.lon ?: -1.0
        deviceSetting.imei = DeviceConfigMMKV.vp21SeriesDeviceIMEI
        // The merged settings are cached before the battery level is posted and the result
        // returned.
        DeviceConfigMMKV.vp21Settings = deviceSetting
        BaseService.liveDeviceBattery.postValue(deviceDetailInfo.electric)
        return AlertAndVpDeviceSetting(alertConfig, deviceSetting)
    }


    suspend fun locate() {
        val calendar = Calendar.getInstance()
        val params = HashMap<String, Any?>()
        params["topic"] = "/device/${DeviceConfigMMKV.deviceInfo?.imei}"
        params["imei"] = DeviceConfigMMKV.deviceInfo?.imei
        val moments = hashMapOf<String, Any?>()
        moments["imei"] = DeviceConfigMMKV.deviceInfo?.imei
        moments["method"] = "D05"
        // Seconds since local midnight; for example, 14:30:15 gives 14*3600 + 30*60 + 15 = 52215.
        moments["time"] = TimeKit.getHourOfDay(calendar) * 60 * 60 + TimeKit.getMinute(calendar) * 60 + TimeKit.getSecond(calendar)
        moments["params"] = hashMapOf("type" to 7)
        params["dataJson"] = moments
        postRequest(
            "/mqtt/send", params, enableEncrypt = HttpKit.encryptFlag,
            enableCache = false, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>()).await()
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // Clearing first leaves no settings from a previously bound device beside the new one.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }

    suspend fun disconnectDevice() {
        //先删除设备->云端->再解除绑定
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.deviceInfo?.imei)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }
}
