/*
 * Dialog whose cancel button stops, and whose confirm button starts, the device-finding action on
 * the BLE service.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

class GSeriesFindDeviceFragment : CommonDialogFragment() {
    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            GSeriesBleService.stopFindDevice()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            GSeriesBleService.startFindDevice()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The generic alert layout must contain TextViews with the ids cancel and confirm, because
     * bindEvent looks both of them up.
     */
    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_alert
    }
}
