/*
 * Binds and unbinds a device with the cloud and keeps the local device config in step. bindDevice
 * runs connectDevice, which checks the DUID and logged-in user and posts the device fields to
 * /user/device/match. Only then does saveConfig replace the stored device info and a complete
 * state get posted. disconnectDevice syncs the unbind to the cloud, clears the stored config and
 * posts a disconnect state.
 */
package com.zenvolix.xintai.module.connect.hwH7556series

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object H7556SeriesNetworkService {

    var isFamilyDevice: Boolean = false

    private val sendParams = HashMap<String, Any>()

    // 获取IMEI
    private fun getImei() : String? {
        // When isFamilyDevice is false the IMEI comes from the stored H102C-series value,
        // otherwise from the family settings, giving null if those are absent.
        return if (!isFamilyDevice) {
            DeviceConfigMMKV.h102cSeriesDeviceIMEI
        } else {
            DeviceConfigMMKV.familyH102cSettings?.imei
        }
    }

    suspend fun bindDevice(deviceInfo : PlatformSupportDevice) : Boolean {
        val isBindSuccessful = connectDevice(deviceInfo)
        // A false result leaves the stored config untouched and posts no state.
        if (!isBindSuccessful) {
            return false
        }
        saveConfig(deviceInfo)
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun connectDevice(deviceInfo : PlatformSupportDevice) : Boolean = coroutineScope {
        val deviceDuid = deviceInfo.deviceDuid
        if (deviceDuid.isNullOrEmpty()) {
            return@coroutineScope false
        }
        val user = UserConfigMMKV.user
        if (user == null) {
            return@coroutineScope false
        }
        val sendParams = HashMap<String, Any?>()
        sendParams["protocolMode"] = deviceInfo.protocolMode
        sendParams["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        sendParams["product"] = deviceInfo.product  // 产品型号
        sendParams["type"] = deviceInfo.type
        sendParams["country"] = HttpKit.getCurrentCountry()
        sendParams["lang"] = HttpKit.getCurrentLanguage()
        sendParams["name"] = deviceInfo.name    // 产品型号名称
        sendParams["imei"] = deviceInfo.imei
        sendParams["deviceDuid"] = deviceInfo.deviceDuid
        sendParams["uid"] = user.uid
        // uuid is the MD5 of the IMEI, or null when the device has no IMEI.
        sendParams["uuid"] = deviceInfo.imei?.let { imei -> SecurityKit.toMD5(imei) }
        sendParams["serverFlag"] = 2

        // 给云端发送数据
        postRequest(
            "/user/device/match", sendParams, HttpKit.getEncryptFlag(),
            false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        return@coroutineScope true
    }

    suspend fun disconnectDevice() {
        // 将本地的解绑信息同步到云端
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.deviceInfo?.imei)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }
}

private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    // Called only by bindDevice after a successful connect.
    DeviceConfigMMKV.clearConfig()
    DeviceConfigMMKV.deviceInfo = deviceInfo
}
