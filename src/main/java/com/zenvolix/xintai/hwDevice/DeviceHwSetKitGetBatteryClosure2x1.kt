package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitGetBatteryClosure2x1(
    private val continuation: Continuation<Pair<Int, Int?>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // Only a success code updates the live battery level; unparsable data is dropped silently
        // here.
        if (code == 0) {
            runCatching { data.toString().toInt() }.onSuccess {
                DeviceHwSetKit.batteryLive.postValue(it)
            }
        }
        // Like the guarded parse above, a non-numeric data string gives a null level here, as does
        // a null data.
        val pair = code to data?.run { toString().toIntOrNull() }
        continuation.resume(pair)
    }
}
