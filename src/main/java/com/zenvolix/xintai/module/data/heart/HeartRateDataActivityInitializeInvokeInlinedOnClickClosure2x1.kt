/*
 * Click listener that hands its HeartRateDataActivity to
 * DeviceScanQRCodeActivity.scanAndBindDirectly, ignoring the clicked view.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class HeartRateDataActivityInitializeInvokeInlinedOnClickClosure2x1(private val activity: HeartRateDataActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        DeviceScanQRCodeActivity.scanAndBindDirectly(activity)
    }
}
