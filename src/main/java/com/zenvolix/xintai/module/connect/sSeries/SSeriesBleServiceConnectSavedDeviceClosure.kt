/*
 * Watches a scan for the saved device's MAC address and records a match in the shared flag. When
 * the scan ends, it binds the device either way, clearing the MAC first if the device was not
 * seen. A scan failure only posts the connect-fail state. Both end paths detach the service's
 * check listener from the scanner.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.bluetooth.BluetoothDevice
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.talbeto.sdk.Scanner
import java.util.concurrent.atomic.AtomicReference

class SSeriesBleServiceConnectSavedDeviceClosure(
    private val mac: String,
    private val flag: AtomicReference<Boolean?>,
    private val service: SSeriesBleService,
    private val deviceInfo: PlatformSupportDevice
) : Scanner.OnScanListener {
    override fun onScanResult(device: BluetoothDevice?) {
        if (device == null) return
        // The address must equal the string exactly. Once set, the flag stays true for the rest of
        // the scan.
        if (device.address == mac) {
            flag.set(true)
        }
    }

    override fun onScanFinished() {
        // A null or false flag both take the else branch.
        if (flag.get() == true) {
            service. bindDevice(deviceInfo, true)
        } else {
            //存在已连接过的设备但是扫描不到
            deviceInfo.mac = null
            service. bindDevice(deviceInfo, true)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
        }
        service.sScanner.removeOnScanListener(service.checkScannerListener)
    }

    override fun onScanFailed(errorCode: Int) {
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
        service.sScanner.removeOnScanListener(service.checkScannerListener)
    }
}
