/*
 * Keeps the user's bound devices as a JSON string in a device MMKV store and refreshes that string
 * from the server. getBoundDevices fetches the list, keeps the active entries and rewrites the
 * cache. boundDevices reads the cache back, so it shows the result of the last successful fetch.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.mmkv.string
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.tryAwait

object DeviceMMKV {

    /**
     * Stored under key_bound_devices in the device MMKV; the getter below parses it again on every
     * read.
     */
    private var boundDevicesJson by GlobalVar.obtain().deviceMMKV.string("key_bound_devices")

    val boundDevices: List<PlatformSupportDevice>
        get(): List<PlatformSupportDevice> {
            val list = mutableListOf<PlatformSupportDevice>()
            if (boundDevicesJson != null) {
                val asJsonArray = JsonParser.parseString(boundDevicesJson).asJsonArray
                for (e in asJsonArray) {
                    list.add(JsonKit.getInstance().fromJson(e, PlatformSupportDevice::class.java))
                }
                return list
            }
            return emptyList()
        }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getBoundDevices(): List<PlatformSupportDevice> {
        val devices = mutableListOf<PlatformSupportDevice>()
        val haskMap = hashMapOf<String, Any?>()
        haskMap["uid"] = UserConfigMMKV.user?.uid
        // A single request with pageSize 50 is made, and no further pages are asked for.
        haskMap["pageSize"] = 50
        // A failed request gives null: an empty list is returned and the cached devices are left
        // as they are.
        val list: List<PlatformSupportDevice> =
            getRequest("/user/device/getUserMatch", haskMap).toParser(
                ResultBodyDataParser<List<PlatformSupportDevice>>(typeOf<List<PlatformSupportDevice>>().javaType)
            ).tryAwait() ?: return devices
        // Only devices with state 1 are kept, so three returned devices with states 1, 0 and 1
        // cache two.
        list.forEach { sportMode ->
            if (sportMode.state == 1) {
                devices.add(sportMode.copy(name = sportMode.name))
            }
        }
        // The cache is overwritten even when the filtered list is empty.
        boundDevicesJson = JsonKit.parseToJson(devices)
        return devices
    }

}
