/*
 * Decodes thermometer notifications by their first byte. A 0x20 packet carries a temperature in
 * byte 5, which is checked and then handed to a Temp10DataSyncingWorker through WorkManager. A
 * 0x05 packet carries a battery level in byte 1, which is posted to BaseService.liveDeviceBattery.
 * Other packet types and write responses are ignored.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import androidx.work.WorkManager
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.module.connect.BaseService
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import java.util.UUID

class Temp10SeriesBleServiceBleNotifyResponseClosure internal constructor() : BleNotifyResponse {
    override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
        value ?: return
        // Masked with 0xff so that bytes above 0x7F read as unsigned 0..255.
        value[0].toInt().and(0xff).let {
            when (it) {
                0x20 -> {
                    // Raw values 1..254 become 35.1..60.4 below, so the 30..50 check only rejects
                    // the top end: raw 150 gives 50.0 and is kept, while 151 gives 50.1 and is
                    // dropped.
                    val bodyTemp = value[5].toInt().and(0xff)
                    // 0或者255都是乱码
                    if (bodyTemp == 0 || bodyTemp == 255) {
                        return@let
                    }
                    /**
                     * 13->36.3
                     * 14->36.4
                     */
                    (bodyTemp / 10f + 35).let { temp ->
                        if (temp in 30f..50f) {
                            // 假如温度在正常范围
                            val temp10DataSyncingWorker =
                                Temp10DataSyncingWorker.build(1, temp)
                            WorkManager.getInstance(CommonApp.obtain())
                                .beginWith(temp10DataSyncingWorker)
                                .enqueue()
                        }
                    }
                }
                0x05 -> {
                    BaseService.liveDeviceBattery.postValue(
                        value[1].toInt().and(0xff)
                    )
                }
            }
        }
    }

    override fun onResponse(code: Int) {
    }
}
