/*
 * Click listener that starts the QR code scan-and-bind flow in DeviceScanQRCodeActivity, using the
 * SleepDurationDataActivity it was given as context.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class SleepDurationDataActivityInitializeInvokeInlinedOnClickClosure2x1(private val activity: SleepDurationDataActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        DeviceScanQRCodeActivity.scanAndBindDirectly(activity)
    }
}
