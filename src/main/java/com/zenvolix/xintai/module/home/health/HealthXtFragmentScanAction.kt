/*
 * Callback that starts the QR scan-and-bind-doctor flow from the fragment's supportActivity.
 */
package com.zenvolix.xintai.module.home.health

import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class HealthXtFragmentScanAction(private val fragment: HealthXtFragment) : () -> Unit {
    override fun invoke() {
        DeviceScanQRCodeActivity.scanAndBindDoctor(fragment.supportActivity)
    }
}
