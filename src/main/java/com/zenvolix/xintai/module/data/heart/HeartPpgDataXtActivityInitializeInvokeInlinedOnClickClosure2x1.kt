/*
 * Click listener that passes the held activity to DeviceScanQRCodeActivity.scanAndBindDirectly
 * whenever clicked; the clicked view itself is ignored.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

class HeartPpgDataXtActivityInitializeInvokeInlinedOnClickClosure2x1(private val activity: HeartPpgDataXtActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DeviceScanQRCodeActivity.scanAndBindDirectly(activity)
    }
}
