/*
 * A click listener that passes the held activity to DeviceScanQRCodeActivity.scanAndBindDirectly.
 * It ignores which view was clicked.
 */
package com.zenvolix.xintai.module.data.bp

import android.view.View

import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class BloodPressureDataActivityInitializeInvokeInlinedOnClickClosure2x1(private val activity: BloodPressureDataActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        DeviceScanQRCodeActivity.scanAndBindDirectly(activity)
    }
}
