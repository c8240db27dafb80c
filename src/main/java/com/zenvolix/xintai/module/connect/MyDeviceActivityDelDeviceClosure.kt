/*
 * Coroutine block that removes one saved device. It builds a request map from the stored user's
 * uid and the device's mac and imei, sends a delete to /user/device/delMatch, and awaits the
 * parsed result. Only after that does it drop the device from the adapter and show the empty view
 * if no devices remain.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.deleteRequest
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class MyDeviceActivityDelDeviceClosure(
    private val device: PlatformSupportDevice,
    private val activity: MyDeviceActivity,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val map = HashMap<String, String>()
        // With no stored user or no uid, the block returns before any request, so the list stays
        // unchanged.
        val user = UserConfigMMKV.user ?: return
        val uid = user.uid ?: return
        map["uid"] = uid
        // mac and imei are added only when non-null, so the map may hold uid alone.
        device.mac?.let {
            map["mac"] = it
        }
        device.imei?.let {
            map["imei"] = it
        }
        deleteRequest("/user/device/delMatch", map, HttpKit.encryptFlag)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        activity.adapter.collection?.remove(device)
        activity.adapter.notifyItemRemoved(position)
        if (activity.adapter.collection.isNullOrEmpty()) {
            activity.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }
}
