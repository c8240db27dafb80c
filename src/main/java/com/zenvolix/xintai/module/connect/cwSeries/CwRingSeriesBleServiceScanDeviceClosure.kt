package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper

import com.zenvolix.xintai.module.connect.BaseService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Stops the scan after a fixed timeout and reports the timeout state
internal class CwRingSeriesBleServiceScanDeviceClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scan runs for 12000 ms, twelve seconds, before it is stopped.
        delay(12000)
        BluetoothHelper.getInstance().stopScan()
        // State 23 is posted from a background coroutine, hence postValue.
        BaseService.liveScanDeviceState.postValue(BaseService.SCAN_STATE_STOPPED)
    }
}
