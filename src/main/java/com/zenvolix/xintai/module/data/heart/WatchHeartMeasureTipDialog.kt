/*
 * Displays a fixed tip layout as a dialog fragment whose only interaction is a close button that
 * dismisses it.
 */
package com.zenvolix.xintai.module.data.heart

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

class WatchHeartMeasureTipDialog : CommonDialogFragment() {

    override fun setViewLayout() = R.layout.dialog_watch_heart_measure

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.closeButton)
            .setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
