package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.yz.YzBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.deleteRequest
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

/**
 * Unbinds the YZ-series device as DeviceToolKit's unbinds do: drops its BLE connection, then asks
 * the server to remove the user-device match. Does nothing when no user is stored.
 */
suspend fun unbindYzSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        YzBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}
