/*
 * Links a VP21-series device to the signed-in user's account through the backend. It fetches the
 * user's alert and device settings together with the device's battery and position, sends
 * measurement-interval commands, and unbinds the device. Shared state is read from and written to
 * DeviceConfigMMKV and UserConfigMMKV. Results reach observers through the BaseService live values
 * for connect state and battery. Calls that are not for a family device use the IMEI held in
 * DeviceConfigMMKV.vp21SeriesDeviceIMEI.
 */
package com.zenvolix.xintai.module.connect.vPSeries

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
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

object VpSeriesNetworkService {
    /**
     * Returns false only when connectDevice returns false, which happens when the DUID or the user
     * is missing. On success it replaces the stored device config and then posts
     * CONNECT_STATE_COMPLETE.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        if (connectDevice(deviceInfo)) {
            saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
            return true
        }
        return false
    }

    /**
     * coroutineScope gives the body a lambda, so the guard checks can leave early with a labelled
     * return of false.
     */
    private suspend fun connectDevice(deviceInfo: PlatformSupportDevice) = coroutineScope {
        if (deviceInfo.deviceDuid.isNullOrEmpty()) {
            return@coroutineScope false
        }
        val user = UserConfigMMKV.user
        if (user == null) return@coroutineScope false
        val params = HashMap<String, Any?>()
        params["protocolMode"] = deviceInfo.protocolMode
        // The user-set deviceAlias wins, and alias is used only when it is null.
        params["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        params["product"] = deviceInfo.product
        params["type"] = deviceInfo.type
        params["country"] = HttpKit.getCurrentCountry()
        params["lang"] = HttpKit.getCurrentLanguage()
        params["name"] = deviceInfo.name
        params["imei"] = deviceInfo.imei
        params["deviceDuid"] = deviceInfo.deviceDuid
        params["uid"] = user.uid
        // The uuid is the MD5 hash of the IMEI, and it is null when the IMEI is null.
        params["uuid"] = deviceInfo.imei?.let { SecurityKit.toMD5(it) }
        params["serverFlag"] = 2
        params["dataFlag"] = deviceInfo.firstConnFlag
        // The parsed body is discarded. Once the await completes normally, the function yields
        // true.
        postRequest(
            "/user/device/match", params, HttpKit.encryptFlag, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        true
    }

    /**
     * The config query returns one JSON string, and it is parsed twice. Each entity type picks the
     * fields it declares. The device-info response then overlays battery and position on the
     * device settings.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndVpDeviceSetting {
        val json = getRequest(
            "/user/config/query",
            hashMapOf("uid" to UserConfigMMKV.user?.uid),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        val deviceSetting = JsonKit.getInstance().fromJson(json, VpSeriesDeviceSettings::class.java)
        val alertSetting = JsonKit.getInstance().fromJson(json, AlertConfig::class.java)
        getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.vp21SeriesDeviceIMEI).await().apply {
            deviceSetting.electric = electric
            // The value -1.0 stands in for a latitude or longitude the device-info response does
            // not supply.
            deviceSetting.lat = lat ?: -1.0
            deviceSetting.lon = lon ?: -1.0
        }
        // The stored IMEI is set on the settings, which are then cached in vp21Settings. The
        // battery level is posted so observers update without calling this again.
        deviceSetting.imei = DeviceConfigMMKV.vp21SeriesDeviceIMEI
        DeviceConfigMMKV.vp21Settings = deviceSetting
        BaseService.liveDeviceBattery.postValue(deviceSetting.electric)
        return AlertAndVpDeviceSetting(alertSetting, deviceSetting)
    }

    /**
     * This value is sent as "factory" with every command posted to /device/send/command.
     */
    private const val FACTORY = "VP21"

    /**
     * set location interval
     */
    suspend fun setLocationInterval(isFamilyDevice: Boolean, intervalMinute: Int) {
        // A family device takes its IMEI from the cached family settings, which gives null if
        // those are absent, and takes selectedFamilyId as uid. Otherwise the user's own IMEI and
        // uid are used.
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyVp21Settings?.imei
        } else {
            DeviceConfigMMKV.vp21SeriesDeviceIMEI
        }
        // The IMEI goes both at the top level and inside dataJson. Here dataType 1 marks a
        // location interval, while the hr and spO2h setters send 2 and 3.
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to imei,
                "uid" to if (isFamilyDevice) {
                    UserConfigMMKV.selectedFamilyId
                } else {
                    UserConfigMMKV.user?.uid
                },
                "dataJson" to hashMapOf(
                    "imei" to imei,
                    "dataType" to 1,
                    "timeInterval" to intervalMinute
                )
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * set hr interval
     */
    suspend fun setHrInterval(isFamilyDevice: Boolean, intervalMinute: Int) {
        // Same selection as setLocationInterval, with dataType 2 for heart rate.
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyVp21Settings?.imei
        } else {
            DeviceConfigMMKV.vp21SeriesDeviceIMEI
        }
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to imei,
                "uid" to if (isFamilyDevice) {
                    UserConfigMMKV.selectedFamilyId
                } else {
                    UserConfigMMKV.user?.uid
                },
                "dataJson" to hashMapOf(
                    "imei" to imei,
                    "dataType" to 2,
                    "timeInterval" to intervalMinute
                )
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * set spO2h interval
     */
    suspend fun setSpo2hInterval(isFamilyDevice: Boolean, intervalMinute: Int) {
        // Same selection as setLocationInterval, with dataType 3 for spO2h.
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyVp21Settings?.imei
        } else {
            DeviceConfigMMKV.vp21SeriesDeviceIMEI
        }
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to imei,
                "uid" to if (isFamilyDevice) {
                    UserConfigMMKV.selectedFamilyId
                } else {
                    UserConfigMMKV.user?.uid
                },
                "dataJson" to hashMapOf(
                    "imei" to imei,
                    "dataType" to 3,
                    "timeInterval" to intervalMinute
                )
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    suspend fun disconnectDevice() {
        // This runs before clearConfig, so it is passed the IMEI as stored before the clear.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.vp21SeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // The stored config is cleared before the new device info is written, so only that write
        // follows the clear.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }
}
