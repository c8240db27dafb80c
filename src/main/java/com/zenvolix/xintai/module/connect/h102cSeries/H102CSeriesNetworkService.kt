/*
 * Sends commands and queries for an H102C-series watch to a cloud server on behalf of the
 * logged-in user. Binding hands the match request to
 * H102CSeriesNetworkServiceConnectDeviceClosure2. Only when that succeeds does it rewrite the
 * stored device config and post a completion state to BaseService. Each command method clears the
 * shared sendParams map, fills in cmd, the IMEI from getImei and an optional params map, then
 * posts it to /command/send and awaits the parsed response. getImei reads a different stored
 * config depending on isFamilyDevice, so that flag has to be set before commands meant for a
 * family member's device are sent.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.entity.AlertAndH102CDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.H102Alarm
import com.zenvolix.xintai.entity.H102CContact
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
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
object H102CSeriesNetworkService {

    /**
     * Chooses which stored IMEI getImei returns: false, the default, uses h102cSeriesDeviceIMEI,
     * and true uses the imei inside DeviceConfigMMKV.familyH102cSettings.
     */
    private var isFamilyDevice = false

    fun isFamilyDevice() = isFamilyDevice
    fun setFamilyDevice(isFamilyDevice: Boolean) {
        this.isFamilyDevice = isFamilyDevice
    }

    /**
     * Every command method uses this one map and clears it before refilling it, so no key from the
     * previous command, such as params, is carried into the next request.
     */
    private val sendParams = hashMapOf<String, Any?>()

    /**
     * Returns null when the chosen source has no value, and that null is then put into sendParams
     * as the imei entry.
     */
    private fun getImei(): String? {
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyH102cSettings?.imei
        } else {
            DeviceConfigMMKV.h102cSeriesDeviceIMEI
        }
        return imei
    }

    /**
     * Returns whatever connectDevice returns. The config is saved and CONNECT_STATE_COMPLETE is
     * posted only when that result is true, and if connectDevice throws, none of the lines below
     * run.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        val bindSuccess = connectDevice(deviceInfo)
        if (bindSuccess) {
            saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        }
        return bindSuccess
    }

    /**
     * Runs the match request inside a child coroutine scope. The closure returns false without
     * sending anything when deviceDuid is empty or no user is stored.
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean =
        coroutineScope(H102CSeriesNetworkServiceConnectDeviceClosure2(deviceInfo))

    /**
     * The IMEI is read before clearConfig runs, and the disconnect state is posted only after both
     * the cloud sync and the local clear have returned.
     */
    suspend fun disconnectDevice() {
        val imei = DeviceConfigMMKV.h102cSeriesDeviceIMEI
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = imei)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * Combines two requests. The user's config JSON is parsed into both device settings and alert
     * config, and then the live device info overwrites battery, position, IMEI, SOS and update
     * time on the settings.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndH102CDeviceSetting {
        // region get device config from cloud
        val jsonStr =
            getRequest(
                "/user/config/query",
                hashMapOf<String, Any?>().apply {
                    // A null uid, meaning no stored user, is still put into the query map.
                    put("uid", UserConfigMMKV.user?.uid)
                },
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            )
                .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        var setting = JsonKit.getInstance().fromJson(jsonStr, H102CSeriesDeviceSettings::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(jsonStr, AlertConfig::class.java)
        // endregion

        // region get device info from cloud
        val deviceInfo =
            getDeviceInfoRequest(
                uid = UserConfigMMKV.user?.uid,
                imei = DeviceConfigMMKV.h102cSeriesDeviceIMEI
            ).await()
        setting.also {
            it.electric = deviceInfo.electric
            // A missing coordinate is stored as -1.0 rather than null; for example, lat null and
            // lon 22.5 give lat = -1.0 and lon = 22.5.
            it.lat = deviceInfo.lat ?: -1.0
            it.lon = deviceInfo.lon ?: -1.0
            it.imei = deviceInfo.imei
            it.sos = deviceInfo.sos
            it.updateTime = deviceInfo.updateTime
        }
        // The merged settings are cached here, before the battery is posted and before the result
        // is returned, so the stored copy matches what the caller receives.
        DeviceConfigMMKV.h102cSettings = setting
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)
        // endregion

        return AlertAndH102CDeviceSetting(alertConfig, setting)
    }

    /**
     * h102c cmd: 定位坐标
     */
    suspend fun locateImmediately() {
        // This command sends only cmd and imei and has no params entry.
        sendParams.clear()
        sendParams["cmd"] = "location"
        sendParams["imei"] = getImei()
        postRequest(
            "/command/send",
            sendParams,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 跌倒自动报警开关
     * json参数
     * fall_check: Boolean
     */
    suspend fun setFallAlert(enable: Boolean) {
        sendParams.clear()
        sendParams["cmd"] = "fallcheck"
        sendParams["imei"] = getImei()
        // Device options go in a map nested under params; for example, enable = true sends params
        // = {fall_check: true}.
        sendParams["params"] = hashMapOf("fall_check" to enable)
        postRequest(
            "/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 跌倒报警灵敏度
     * json参数
     * fall_threshold: Int
     */
    suspend fun setFallLevel(level: Int) {
        sendParams.clear()
        sendParams["cmd"] = "fall_threshold"
        sendParams["imei"] = getImei()
        sendParams["fall_threshold"] = hashMapOf("fall_threshold" to level)
        postRequest(
            "/command/send",
            sendParams,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * h102c cmd: 设置SOS
     * H102CContact 转为json数组
     */
    suspend fun setSocContacts(contacts: List<H102CContact>) {
        // Accepts up to 8 contacts. A ninth makes require throw IllegalArgumentException before
        // the map is touched.
        require(contacts.size <= 8)
        sendParams.clear()
        sendParams["cmd"] = "phonebook_sync"
        sendParams["imei"] = getImei()
        // The contact list is first turned into a JSON string, so phone_book travels as a string
        // inside params, alongside a fixed forbid value of 2.
        sendParams["params"] = hashMapOf("phone_book" to JsonKit.parseToJson(contacts), "forbid" to 2)
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 清空所有sos
     */
    suspend fun clearContacts() {
        sendParams.clear()
        sendParams["cmd"] = "phonebook_clear"
        sendParams["imei"] = getImei()
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 设置定位数据上传频率以及其他模式开关
     */
    suspend fun setDataUploadInterval(
        autoUpload: Boolean = true,
        uploadInterval: Int,
        autoLocate: Boolean,
        locateInterval: Int,
        powerMode: Int
    ) {
        sendParams.clear()
        sendParams["cmd"] = "locate_dataupload_freq"
        sendParams["imei"] = getImei()
        // All five settings go out together in one command. Only autoUpload has a default, so
        // callers must still pass both intervals and powerMode.
        sendParams["params"] = hashMapOf(
            "data_auto_upload" to autoUpload,
            "data_upload_interval" to uploadInterval,
            "auto_locate" to autoLocate,
            "locate_interval_time" to locateInterval,
            "power_mode" to powerMode
        )
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 抬手亮屏
     */
    suspend fun raiseWrist(enable: Boolean) {
        sendParams.clear()
        sendParams["cmd"] = "lcdgesture"
        sendParams["imei"] = getImei()
        sendParams["params"] = hashMapOf("open" to enable)
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 设置闹钟
     * * alarms 转为json数组
     */
    suspend fun setAlarmList(list: List<H102Alarm>) {
        // Accepts at most 5 alarms. A larger list throws IllegalArgumentException before any
        // request is built.
        require(list.size <= 5)
        sendParams.clear()
        sendParams["cmd"] = "clockalarm_set"
        sendParams["imei"] = getImei()
        // As with contacts, the alarm list is converted to a JSON string before it is nested under
        // params.
        sendParams["params"] = hashMapOf("alarms" to JsonKit.parseToJson(list))
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 清空闹钟
     */
    suspend fun clearAlarmList() {
        sendParams.clear()
        sendParams["cmd"] = "clockalarm_clear"
        sendParams["imei"] = getImei()
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 发送消息到手表
     */
    suspend fun sendMessage(title: String, content: String) {
        sendParams.clear()
        sendParams["cmd"] = "message"
        sendParams["imei"] = getImei()
        // The title and content arguments are sent under the keys title and description.
        sendParams["params"] = hashMapOf("title" to title, "description" to content)
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 心率获取时间间隔
     */
    suspend fun setHrInterval(interval: Int) {
        sendParams.clear()
        sendParams["cmd"] = "hr_interval"
        sendParams["imei"] = getImei()
        sendParams["params"] = hashMapOf("interval" to interval)
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * h102c cmd: 其他采集数据获取时间间隔
     */
    suspend fun setOtherDetectInterval(interval: Int) {
        sendParams.clear()
        sendParams["cmd"] = "other_interval"
        sendParams["imei"] = getImei()
        // The heart-rate and other-data commands both use the params key interval, and only the
        // cmd value tells them apart.
        sendParams["params"] = hashMapOf("interval" to interval)
        postRequest("/command/send", sendParams, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }

    /**
     * clearConfig runs before the new deviceInfo is stored, so the clear cannot wipe the value
     * written here.
     */
    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        val mmkv = DeviceConfigMMKV
        mmkv.clearConfig()
        mmkv.deviceInfo = deviceInfo
    }
}
