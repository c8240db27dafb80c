/*
 * Saves the Bluetooth reminder switch to the server as 1 or 0, then syncs the settings to the
 * cached device.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode

suspend fun setBluetoothReminderSwitch(switch: Boolean) {
    val jsonMap = HashMap<String, Any?>()
    jsonMap["uid"] = UserRepository.getUser()?.uid
    jsonMap["bluetoothReminderSwitch"] = if (switch) 1 else 0
    // If this request throws, await passes the error to the caller and the device sync below is
    // skipped.
    postRequest(
        "/userDeviceConfig/updateUserConfig",
        jsonMap,
        false,
        false,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    // There is no null check here: without a cached device, the fallback value is still passed to
    // syncHwSetting.
    val mac = DeviceRepository.getCachedDevice()?.mac ?: ""
    DeviceHwSetKit.syncHwSetting(mac)
}
