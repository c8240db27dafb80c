package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.hwDevice.entity.HwConnectDevice
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * SDK callbacks of DeviceHwAcKit: each logs the result through callbackLog and resumes the
 * suspended caller once with the code and its payload.
 */

/** Device list: a success parses the JSON array payload; any failure gives an empty list. */
internal fun getDeviceListCallback(continuation: Continuation<Pair<Int, MutableList<HwConnectDevice>>>) =
    ResultCallback { code, data ->
        callbackLog(code, data, "获取设备列表", tag = "DeviceHwAcKit")
        val list = mutableListOf<HwConnectDevice>()
        if (code == 0 && data != null) {
            runCatching {
                JsonParser.parseString(data.toString()).asJsonArray.forEach {
                    list.add(JsonKit.getInstance().fromJson(it, HwConnectDevice::class.java))
                }
            }
        }
        continuation.resume(code to list)
    }

/** Unbind of the connected device. */
internal fun disconnectCallback(continuation: Continuation<Pair<Int, Any?>>) =
    ResultCallback { code, data ->
        callbackLog(code, data, "解绑设备", tag = "DeviceHwAcKit")
        continuation.resume(code to data)
    }

/** Connect request; the connection itself is reported later by broadcast. */
internal fun connectCallback(continuation: Continuation<Pair<Int, Any?>>) =
    ResultCallback { code, data ->
        callbackLog(code, data, "连接设备", tag = "DeviceHwAcKit")
        continuation.resume(code to data)
    }
