/*
 * Filters BLE scan results down to devices whose name contains "T02" and keeps one entry per MAC
 * in Temp10SeriesBleService.temp10Devices. It posts that shared list after every matching result,
 * so observers get it even when nothing new was added. Scan failures are only logged.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import com.jstudio.jkit.LogKit
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

class Temp10SeriesBleServiceScanCallbackClosure internal constructor() : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = result.device
        // 扫描设备名为空（非设置）的情况下，使用广播中的记录
        val deviceName = device.name ?: result.scanRecord?.deviceName ?: return

        LogKit.d("Temp10SeriesBleService", "found $deviceName-${device.address}", true)

        // This is a case-sensitive substring match.
        if (!deviceName.contains("T02")) {
            return
        }

        // 去重
        val listedResult =
            Temp10SeriesBleService.temp10Devices.find { it.device.address == device.address }

        if (null == listedResult) {
            Temp10SeriesBleService.temp10Devices.add(result)
        }

        // 提交数据
        Temp10SeriesBleService.temp10DevicesLiveData.postValue(Temp10SeriesBleService.temp10Devices)
    }

    override fun onScanFailed(errorCode: Int) {
        LogKit.d("Temp10SeriesBleService", "scan failed $errorCode", true)
    }
}
