/*
 * A click listener that passes the HRV data activity to
 * DeviceScanQRCodeActivity.scanAndBindDirectly on every tap, ignoring the clicked view.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class HeartHrvDataActivityInitializeInvokeInlinedOnClickClosure2x1(private val activity: HeartHrvDataActivity): View.OnClickListener {

    override fun onClick(v: View) {
        DeviceScanQRCodeActivity.scanAndBindDirectly(activity)
    }

}
