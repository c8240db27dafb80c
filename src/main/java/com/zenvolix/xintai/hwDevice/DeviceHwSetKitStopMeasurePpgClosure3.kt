/*
 * Listens for the results of stopping the RRI stream and only logs them. onChange reports a code
 * with its data string, and onResult reports a bare code. It keeps no state and resumes no
 * continuation.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiRealTimeListener

/**
 * The constructor is internal, so only code in this module can create instances even though the
 * type is public.
 */
class DeviceHwSetKitStopMeasurePpgClosure3 internal constructor() : HiRealTimeListener {
    override fun onChange(code: Int, data: String?) {
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止rri onChange ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止rri onChange ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        }
    }

    override fun onResult(code: Int) {
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止rri onResult ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止rri onResult ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:",
                true
            )
        }
    }
}
