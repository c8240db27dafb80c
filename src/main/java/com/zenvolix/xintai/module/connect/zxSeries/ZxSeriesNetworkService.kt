/*
 * Binds, queries and commands one device series through the app's HTTP helpers, keeping results in
 * DeviceConfigMMKV and reporting them through BaseService live data. Binding posts the device to
 * the server, then replaces the stored config and posts the complete state. The config query
 * parses one JSON string into settings and alerts, merges battery and location from a second
 * request, and caches the result. The command methods send the same body shape, and differ only in
 * the cmd string and params. Unbinding syncs the stored IMEI to the cloud before clearing local
 * config.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import com.zenvolix.xintai.entity.AlertAndS6DeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.S6SeriesDeviceSettings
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

/**
 * Needed because typeOf<T>().javaType, used to build every response parser here, is an
 * experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
object ZxSeriesNetworkService {

    /**
     * Sent as the factory field of every /device/send/command request.
     */
    private const val FACTORY = "S6"

    /**
     * 绑定设备
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {

        // On false nothing is saved and no connect state is posted.
        if (!connectDevice(deviceInfo)) return false

        // Runs only after the server request returned, so local config is replaced only once the
        // match call completes.
        saveConfig(deviceInfo)

        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)

        return true
    }


    /**
     * 添加设备到服务器
     */
    private suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // Returns false with no request when deviceDuid is null or empty, or when no user is
        // stored; otherwise it returns true once await returns, without reading the response body.
        return coroutineScope {
            if (deviceInfo.deviceDuid.isNullOrEmpty()) false else {
                val user = UserConfigMMKV.user ?: return@coroutineScope false

                // alias falls back to deviceInfo.alias when deviceAlias is null, and uuid is the
                // MD5 of the IMEI, or null when imei is null.
                postRequest("/user/device/match", hashMapOf(
                    Pair("protocolMode", deviceInfo.protocolMode),
                    Pair("alias", deviceInfo.deviceAlias ?: deviceInfo.alias),
                    Pair("product", deviceInfo.product),
                    Pair("type", deviceInfo.type),
                    Pair("country", HttpKit.getCurrentCountry()),
                    Pair("lang", HttpKit.getCurrentLanguage()),
                    Pair("name",deviceInfo.name),
                    Pair("imei", deviceInfo.imei),
                    Pair("deviceDuid", deviceInfo.deviceDuid),
                    Pair("uid", user.uid),
                    Pair("uuid", deviceInfo.imei?.toMD5()),
                    Pair("serverFlag", 2),
                    Pair("dataFlag", deviceInfo.firstConnFlag)
                ), enableEncrypt = HttpKit.getEncryptFlag())
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()

                true
            }
        }
    }

    suspend fun getAlertAndDeviceInfo(): AlertAndS6DeviceSetting {
        val user = UserConfigMMKV.user
        // uid is sent as null when no user is stored.
        val data = getRequest(
            "/user/config/query",
            hashMapOf("uid" to user?.uid),
            HttpKit.getEncryptFlag()
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        // The same JSON string is parsed twice, once as device settings and once as alert config.
        val setting = JsonKit.getInstance().fromJson(data,  S6SeriesDeviceSettings::class.java)
        val alert = JsonKit.getInstance().fromJson(data,  AlertConfig::class.java)

        // A second request whose battery and location values overwrite fields of the parsed
        // settings.
        val deviceInfo = getDeviceInfoRequest(
            UserConfigMMKV.user?.uid,
            DeviceConfigMMKV.getS6SeriesDeviceIMEI()
        ).await()

        setting.electric = deviceInfo.electric
        // A missing latitude or longitude is stored as -1.0 rather than null.
        setting.lat = deviceInfo.lat ?: -1.0
        setting.lon = deviceInfo.lon ?: -1.0
        // The IMEI comes from local storage, not from either response.
        setting.imei = DeviceConfigMMKV.getS6SeriesDeviceIMEI()

        // Cached before returning, so callers reading s6Settings see the merged battery, location
        // and IMEI.
        DeviceConfigMMKV.s6Settings = setting

        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)

        return AlertAndS6DeviceSetting(alert, setting)
    }

    /**
     * 立即定位
     */
    suspend fun locateImmediately(isFamilyDevice: Boolean) {

        // uid is the selected family id, not the user uid; for a family device the IMEI is null
        // when familyS6Settings is null. params is an empty array because this command takes no
        // arguments.
        postRequest("/device/send/command", hashMapOf(
            Pair("factory", FACTORY),
            Pair("uid",UserConfigMMKV.selectedFamilyId),
            Pair("imei", if (isFamilyDevice) DeviceConfigMMKV.familyS6Settings?.imei else DeviceConfigMMKV.getS6SeriesDeviceIMEI()),
            Pair("cmd", "LOCATION_INFO_GET"),
            Pair("params", arrayOf<String>())
        ), enableEncrypt = HttpKit.getEncryptFlag()).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 联系人
     */
    suspend fun setContacts(isFamilyDevice: Boolean,contacts: List<String>) {

        // The contacts list is sent as params unchanged.
        postRequest("/device/send/command", hashMapOf(
            Pair("factory", FACTORY),
            Pair("uid",UserConfigMMKV.selectedFamilyId),
            Pair("imei", if (isFamilyDevice) DeviceConfigMMKV.familyS6Settings?.imei else DeviceConfigMMKV.getS6SeriesDeviceIMEI()),
            Pair("cmd", "SET_NORMAL_BUTTON"),
            Pair("params", contacts)
        ), enableEncrypt = HttpKit.getEncryptFlag()).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 设置定位间隔
     */
    suspend fun setLocateInterval(isFamilyDevice: Boolean,location: Int) {

        // The interval is sent as a one-element string array; for example, 60 becomes ["60"].
        postRequest("/device/send/command", hashMapOf(
            Pair("factory", FACTORY),
            Pair("uid",UserConfigMMKV.selectedFamilyId),
            Pair("imei", if (isFamilyDevice) DeviceConfigMMKV.familyS6Settings?.imei else DeviceConfigMMKV.getS6SeriesDeviceIMEI()),
            Pair("cmd", "FREQUENCY_LOCATION_SET"),
            Pair("params", arrayOf(location.toString()))
        ), enableEncrypt = HttpKit.getEncryptFlag()).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 设置闹钟
     */
    suspend fun setAlarm(isFamilyDevice: Boolean = false, alarms: List<String>) {
        // Alarm strings are copied into an array for params; isFamilyDevice defaults to false.
        postRequest("/device/send/command", hashMapOf(
            Pair("factory", FACTORY),
            Pair("uid",UserConfigMMKV.selectedFamilyId),
            Pair("imei", if (isFamilyDevice) DeviceConfigMMKV.familyS6Settings?.imei else DeviceConfigMMKV.getS6SeriesDeviceIMEI()),
            Pair("cmd", "SET_CLOCK"),
            Pair("params", alarms.toTypedArray())
        ), enableEncrypt = HttpKit.getEncryptFlag()).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }


    suspend fun disconnectDevice() {

        // The IMEI is read and synced before clearConfig runs, while the stored config is still in
        // place.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.getS6SeriesDeviceIMEI())

        DeviceConfigMMKV.clearConfig()

        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)


    }




    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // Clears stored config first, so deviceInfo is written into an emptied store.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }
}
