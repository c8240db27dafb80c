/*
 * Removes a device pairing for the logged-in user. It sends the uid plus whichever of mac and imei
 * the device has, waits for the response and then reloads the activity's device list.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.deleteRequest
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

suspend fun deleteMatch(activity: MyDeviceActivity, device: PlatformSupportDevice) {
    // With no logged-in user, it returns before any request is sent.
    val uid = UserRepository.getUser()?.uid ?: return
    val params = hashMapOf<String, Any>()
    params["uid"] = uid
    device.mac?.let {
        params["mac"] = it
    }
    device.imei?.let {
        params["imei"] = it
    }
    deleteRequest("/user/device/delMatch", params, false)
        .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
        .await()
    activity.loadDevices()
}
