/*
 * When the callback fires, starts QR code scanning from the held activity and binds the scanned
 * device directly.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import me.yokeyword.fragmentation.SupportActivity

class DeviceLogicOnClickDeviceIconInHomeClosure1x2(private val aty: SupportActivity) : () -> Unit{
    override fun invoke() {
        DeviceScanQRCodeActivity.scanAndBindDirectly(aty)
    }

}
