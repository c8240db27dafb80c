/*
 * Wraps opening the device QR scan screen from MyDeviceActivity as a no-argument callback.
 */
package com.zenvolix.xintai.module.device

import com.zenvolix.xintai.module.deviceBind.ScanDeviceQrActivity

class ScanDeviceQrAction(private val activity: MyDeviceActivity) : () -> Unit {
    override fun invoke() {
        ScanDeviceQrActivity.launch(activity)
    }
}
