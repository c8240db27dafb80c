package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitGetBatteryClosure2x1(
    private val continuation: Continuation<Pair<Int, Int?>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // A non-numeric data string gives a null level, as does a null data.
        val level = data?.toString()?.toIntOrNull()
        // Only a success code updates the live battery level; unparsable data is dropped silently
        // here.
        if (code == 0 && level != null) {
            DeviceHwSetKit.batteryLive.postValue(level)
        }
        continuation.resume(code to level)
    }
}
