/*
 * Logs each callback of this HiRealTimeListener under the "DeviceHwSetKit" tag. Both callbacks run
 * describeCode inside HuaweiDeviceKit.run, use the first part of its result to choose info or
 * debug level, and put the second part in the message.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.tools.AppLogger
import com.altania.iwearkit.data.store.HiRealTimeListener

/**
 * Logs the callbacks received after stopping the RRI real-time data subscription.
 */
class RealTimeListener: HiRealTimeListener {
    override fun onChange(code: Int, data: String) {
        // The run scope lets describeCode be called without a qualifier. It is evaluated twice per
        // callback, once to pick the level and once for the text.
        HuaweiDeviceKit.run {
            if (describeCode(code).first) {
                AppLogger.info(
                    "DeviceHwSetKit",
                    "回调 停止rri onChange ←|→  code:${code} msg:${describeCode(code).second} data:${data}",
                    true
                )
            } else {
                AppLogger.debug(
                    "DeviceHwSetKit",
                    "回调 停止rri onChange ←|→  code:${code} msg:${describeCode(code).second} data:${data}",
                    true
                )
            }
        }
    }

    /**
     * onResult carries no payload, so its message ends with an empty data field.
     */
    override fun onResult(code: Int) {
        HuaweiDeviceKit.run {
            if (describeCode(code).first) {
                AppLogger.info(
                    "DeviceHwSetKit",
                    "回调 停止rri onResult ←|→  code:${code} msg:${describeCode(code).second} data:",
                    true
                )
            } else {
                AppLogger.debug(
                    "DeviceHwSetKit",
                    "回调 停止rri onResult ←|→  code:${code} msg:${describeCode(code).second} data:",
                    true
                )
            }
        }
    }

}
