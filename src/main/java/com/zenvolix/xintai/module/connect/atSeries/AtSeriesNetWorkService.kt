/*
 * Sends commands to an AT-series device and reads its settings through backend HTTP requests,
 * keeping local state in DeviceConfigMMKV and reporting changes through BaseService LiveData.
 * Binding calls connectDevice and, only on success, stores the device info and posts the complete
 * state. Each command method puts an operation code and its parameters into a map. postCommand
 * stamps that map with the IMEI of the family device or the own device and posts it.
 * getAlertAndDeviceInfo merges the user config query with the device info request, caches the
 * merged settings and publishes the battery level, while disconnectDevice reports the unbind,
 * clears stored config and posts the disconnect state.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.entity.AlertAndAtDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.AtSeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object AtSeriesNetWorkService {
    /**
     * Sent as the "factory" field of the body that postCommand builds for every command request.
     */
    private const val FACTORY = "AT"

    //************************ 数据传输 start *****************************************************//
    /**
     * 连接设备，成功后保存配置并通知连接成功
     * @param deviceInfo 设备信息
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // When connectDevice returns false, nothing is stored and no connect state is posted here.
        if (connectDevice(deviceInfo)) {
            saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
            return true
        }
        return false
    }

    /**
     * coroutineScope returns only after its block and any children it launches have finished, so
     * bindDevice sees the final Boolean.
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean =
        coroutineScope(AtSeriesNetWorkServiceConnectDeviceClosure2(deviceInfo))

    //************************ 数据传输 end *****************************************************//


    //************************ 指令发送 start ****************************************************//
    suspend fun findDevice(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSIM"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun reFactorySet(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "RST"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun shutdown(isFamilyDevice: Boolean) {
        // Shutdown and reboot share the SHUT operation and differ only in RH, 1 here and 2 in
        // reboot.
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SHUT"), Pair("RH", 1))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun reboot(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SHUT"), Pair("RH", 2))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun setContacts(isFamilyDevice: Boolean, contactList: List<HashMap<String, String>>) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SPH"), Pair("contactList", contactList))
        postCommand(isFamilyDevice, hashMutableMap)
    }
    suspend fun setSOS(isFamilyDevice: Boolean, sosList: MutableList<String>) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSOS"), Pair("sosList", sosList))
        postCommand(isFamilyDevice, hashMutableMap)

    }

    suspend fun measureBloodPressure(isFamilyDevice: Boolean) {
        // The four measure methods all send STS and differ only in the TY string, here "2", with
        // "1", "5" and "3" below.
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "STS"), Pair("TY", "2"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun measureHeartRate(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "STS"), Pair("TY", "1"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun measureTemperature(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "STS"), Pair("TY", "5"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun measureSpo2h(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "STS"), Pair("TY", "3"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun setUpBloodPressureFrequency(actualSec: Int, isFamilyDevice: Boolean) {
        // Seconds become whole minutes by integer division, so 90 sends 1 and any value under 60
        // sends 0.
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSH"), Pair("BPS", actualSec / 60))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun setUpHeartRateFrequency(actualSec: Int, isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSH"), Pair("HR", actualSec / 60))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun setUpTemperatureFrequency(actualSec: Int, isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSH"), Pair("HT", actualSec / 60))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun setUpSpo2hFrequency(actualSec: Int, isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SSH"), Pair("SPO", actualSec / 60))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    suspend fun locateImmediately(isFamilyDevice: Boolean) {
        val hashMutableMap = hashMapOf<String, Any>(Pair("operation", "SLC"))
        postCommand(isFamilyDevice, hashMutableMap)
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun postCommand(isFamilyDevice: Boolean, params:HashMap<String,Any>) {
        // With isFamilyDevice the IMEI comes from the family settings, otherwise from the stored
        // own IMEI. A null in either case becomes an empty string and the request is still sent.
        val currentImei = if (isFamilyDevice) DeviceConfigMMKV.familyAtSettings?.imei?:"" else DeviceConfigMMKV.atSeriesDeviceIMEI?:""
        // Writes into the caller's map, so the IMEI appears both inside dataJson and at the top
        // level of the body.
        params["imei"] = currentImei
        // REQUEST_NETWORK_FAILED_READ_CACHE is the rxhttp mode that falls back to a cached
        // response when the network request fails.
        postRequest("/device/send/command",
            hashMapOf(
                Pair("factory", FACTORY),
                Pair("uid", UserConfigMMKV.selectedFamilyId),
                Pair("imei", currentImei),
                Pair("dataJson", params)
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType))
            .await()
        // Suspends 1200 ms after each command, so commands sent one after another from the same
        // coroutine are spaced at least 1.2 s apart.
        delay(1200)
    }

    //************************ 指令发送 end *****************************************************//

    //************************ 断开连接 start *****************************************************//
    suspend fun disconnectDevice() {
        // Only the own device's IMEI is reported, and it is read before clearConfig is called.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.atSeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }
    //************************ 断开连接 end *****************************************************//

    //************************ 配置信息 start *****************************************************//
    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // Stored config is cleared first, and then only deviceInfo is written back.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getAlertAndDeviceInfo(): AlertAndAtDeviceSetting {
        // A null user gives a null uid, which is still passed to the query.
        val uid = UserConfigMMKV.user?.uid
        val resp = getRequest(
            "/user/config/query",
            hashMapOf(
                Pair("uid", uid)
            ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()

        // The same JSON string is parsed twice, once into device settings and once into alert
        // config, so each type takes its own fields from one response.
        val atSeriesDeviceSettings =
            JsonKit.getInstance().fromJson(resp, AtSeriesDeviceSettings::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(resp, AlertConfig::class.java)

        // The stored own IMEI is used here, not the family device IMEI.
        val deviceInfoData =
            getDeviceInfoRequest(
                uid = UserConfigMMKV.user?.uid,
                imei = DeviceConfigMMKV.atSeriesDeviceIMEI
            ).await()
        atSeriesDeviceSettings.electric = deviceInfoData.electric
        // A missing latitude or longitude is stored as -1.0.
        atSeriesDeviceSettings.lat = deviceInfoData.lat ?: -1.0
        atSeriesDeviceSettings.lon = deviceInfoData.lon ?: -1.0
        atSeriesDeviceSettings.imei = deviceInfoData.imei
        atSeriesDeviceSettings.phl = deviceInfoData.phl
        atSeriesDeviceSettings.sos = deviceInfoData.sos
        atSeriesDeviceSettings.updateTime = deviceInfoData.updateTime
        // The merged settings are cached before the battery is posted and the pair is returned.
        DeviceConfigMMKV.atSettings = atSeriesDeviceSettings
        BaseService.liveDeviceBattery.postValue(deviceInfoData.electric)
        return AlertAndAtDeviceSetting(alertConfig, atSeriesDeviceSettings)
    }
    //************************ 配置信息 end *****************************************************//
}
