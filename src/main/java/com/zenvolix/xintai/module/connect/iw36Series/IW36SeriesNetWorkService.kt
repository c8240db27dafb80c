/*
 * Talks to a backend over HTTP on behalf of a device identified by IMEI. Binding connects through
 * a coroutine-scoped closure and, only on success, replaces the stored device config and publishes
 * a complete state; unbinding reverses this and publishes a disconnect state.
 * getAlertAndDeviceInfo merges a user config query with a device info query, caches the merged
 * settings in DeviceConfigMMKV and publishes the battery level. Every device command is an array
 * of "0xNN" strings passed through postCommand, which picks the target IMEI, waits for the
 * response and then pauses 1.2 seconds, so commands issued one after another are spaced out.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.entity.AlertAndIW36DeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.IW36SeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@OptIn(ExperimentalStdlibApi::class)
object IW36SeriesNetWorkService {
    /**
     * Sent as the "factory" field of every command request.
     */
    private const val FACTORY = "IW36"

    private val uploadSets = arrayOf(
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    2 to 0, 1 to 0, 2 to 0, 1 to 0,
    4 to 0, 4 to 0, 2 to 0
)

    /**
     * saveConfig wipes the stored config, so it runs only after connectDevice returns true; a
     * failed connection returns false and leaves the previous config in place without posting any
     * state.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        val result = connectDevice(deviceInfo)
        if (!result) return false
        saveConfig(deviceInfo)
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    /**
     * 在协程作用域内连接设备
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean =
        coroutineScope(IW36SeriesNetWorkServiceConnectDeviceClosure2(deviceInfo))

    suspend fun getAlertAndDeviceInfo(): AlertAndIW36DeviceSetting {

        // Queries the user config by uid; CacheMode makes a failed network request fall back to
        // the cached response.
        val data = getRequest(
            "/user/config/query",
            hashMapOf("uid" to UserConfigMMKV.user?.uid),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )

        // The body's data is read as one raw JSON string, and the same string is deserialised
        // twice, once as device settings and once as alert config, so each type takes the fields
        // it declares.
        val result = data.toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        val deviceSettings: IW36SeriesDeviceSettings = JsonKit.getInstance().fromJson(result, IW36SeriesDeviceSettings::class.java)
        val alertConfig: AlertConfig = JsonKit.getInstance().fromJson(result, AlertConfig::class.java)


        // A second request fetches live device state for the stored IMEI; its fields overwrite
        // those from the config, and missing coordinates become -1.0 rather than null.
        val deviceInfo = getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.iw36SeriesDeviceIMEI).await()
        deviceSettings.electric = deviceInfo.electric
        deviceSettings.lat = deviceInfo.lat ?: -1.0
        deviceSettings.lon = deviceInfo.lon ?: -1.0
        deviceSettings.imei = deviceInfo.imei
        deviceSettings.phl = deviceInfo.phl
        deviceSettings.sos = deviceInfo.sos
        deviceSettings.updateTime = deviceInfo.updateTime
        // Persisted after the merge, so the cached settings include the live values, such as the
        // battery level posted next.
        DeviceConfigMMKV.iw36Settings = deviceSettings
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)

        return AlertAndIW36DeviceSetting(alertConfig, deviceSettings)
    }

    /**
     * 响铃
     */
    suspend fun ringing(isFamilyDevice: Boolean) {
        // Each 0x05 command is two byte strings: the group byte followed by a one-byte subcode,
        // and only the subcode differs between the single-action methods below.
        postCommand(isFamilyDevice, arrayOf("0x05", "0x00"))
    }

    suspend fun singleMeasureTemp(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x01"))
    }

    suspend fun singleMeasureHr(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x02"))
    }

    suspend fun singleMeasureSpo2h(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x03"))
    }

    suspend fun gpsOnceOpen(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x04"))
    }

    suspend fun gpsTimingOpen(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x05"))
    }

    suspend fun gpsClose(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x06"))
    }

    suspend fun restart(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x07"))
    }

    suspend fun reFactorySet(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x08"))
    }

    suspend fun singleMeasureBS(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x09"))
    }

    suspend fun singleMeasureBP(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x10"))
    }

    suspend fun takePhoto(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x0D"))

    }

    suspend fun shutdown(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x05", "0x0E"))
    }

    /**
     * 测量PPG类型数据
     */
    suspend fun singleMeasurePPG(isFamilyDevice: Boolean) {
        // Six-byte command starting with 0x06; singleMeasureHRV differs only in the second byte.
        postCommand(isFamilyDevice, arrayOf("0x06", "0x02", "0x00", "0x64", "0x00", "0x78"))
    }

    /**
     * 测量HRV类型数据
     */
    suspend fun singleMeasureHRV(isFamilyDevice: Boolean) {
        postCommand(isFamilyDevice, arrayOf("0x06", "0x03", "0x00", "0x64", "0x00", "0x78"))
    }

    suspend fun setContacts(isFamilyDevice: Boolean, count: Int, contactList: Array<String>) {
        // count is written as one hex byte ahead of the entries, e.g. 3 becomes "0x03", and the
        // entries are appended as given; a count above 255 yields more than two digits, e.g. 256
        // becomes "0x100".
        val params = arrayOf("0x30", "0x%02X".format(count)) + contactList
        postCommand(isFamilyDevice, params)
    }

    suspend fun setAlarms(isFamilyDevice: Boolean, count: Int, alarmList: Array<String>){
        val params = arrayOf("0x26", "0x%02X".format(count)) + alarmList
        postCommand(isFamilyDevice, params)
    }

    suspend fun sendVoice(voice: Boolean, content: String) {
        val messageId = arrayOf("0x40")
        // Current Unix time in seconds as eight hex digits, split into four two-character pieces,
        // each passed through the closure; e.g. 0x65000000 seconds gives "65", "00", "00", "00".
        val timeStamp = "%08X".format((System.currentTimeMillis() / 1000).toInt())
            .chunked(2, IW36SeriesNetWorkServiceSendVoiceTimeCmdClosure)
        val messageType = arrayOf("0x35", "0x38", "0x31", "0x34")
        val contentType = arrayOf(if (voice) "0x01" else "0x00", "0x01")
        // The fixed title is encoded with the platform default charset and then prefixed by its
        // byte count as a single hex byte.
        val title = "预警消息".toByteArray()
        val titleSize = "0x%02X".format(title.size)
        // Negative bytes still print as two digits because formatting a Byte with %X adds 256, so
        // -28 becomes "0xE4".
        val titleParam = arrayOf(titleSize) +  title.map { "0x%02X".format(it) }
        val contentData = content.toByteArray()
        // Content length takes two bytes, high byte first: 300 bytes gives "012C", which becomes
        // "0x01", "0x2C".
        val contentSize = "%04X".format(contentData.size)
        val countParam = contentSize.chunked(2).map { "0x" + it[0] + it[1] }.toTypedArray()
        val contentParam = countParam + contentData.map { "0x%02X".format(it) }
        // contentParam is appended once, carrying the length followed by the bytes of the
        // content.
        val params = messageId + timeStamp + messageType + contentType + titleParam + contentParam
        LogKit.d(this::class.java.simpleName, params.toList().toString())
        // Voice messages always target the user's own device IMEI and never the family device.
        postCommand(false, params)
    }


    /**
     * isFamilyDevice selects the IMEI from the family settings, which is null when none are
     * stored, and otherwise the own device IMEI; uid is the selected family id rather than the
     * user uid. The response is parsed as Any and discarded, so the call only waits for
     * completion.
     */
    suspend fun postCommand(isFamilyDevice: Boolean, params: Array<String>) {
        val data = postRequest(
            "/device/send/command", hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyIW36Settings?.imei else DeviceConfigMMKV.iw36SeriesDeviceIMEI,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "params" to params
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        data.toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
        // The 1.2-second pause after each response keeps consecutive commands, such as several
        // measure calls in a row, from being sent back to back.
        delay(1200)
    }

    suspend fun disconnectDevice() {
        // The IMEI is read and synced as unbound before clearConfig runs, since clearing first
        // would remove the stored config it is read from.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.iw36SeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // Clearing first drops any settings left from a previously bound device before the new
        // deviceInfo is stored.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }
}
