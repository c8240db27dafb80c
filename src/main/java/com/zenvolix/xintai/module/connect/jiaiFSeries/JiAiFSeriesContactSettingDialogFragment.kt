/*
 * Dialog fragment that sits at the bottom of the screen, spanning the full screen width and 80% of
 * its height, built from the device-setting layout. Its initialize and onDestroyView only call
 * through to the parent class.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.view.Gravity
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.GlobalVar

class JiAiFSeriesContactSettingDialogFragment : CommonDialogFragment() {

    companion object {
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            // Taps outside the dialog no longer close it; this call does not stop the back key
            // from cancelling it.
            it.setCanceledOnTouchOutside(false)
        }
        dialog?.window?.also {
            // Height comes from the screen size in GlobalVar, e.g. screenHeight 2001 gives 2001 *
            // 0.8 = 1600.8, which toInt truncates to 1600 pixels.
            it.setLayout(
                GlobalVar.obtain().screenWith,
                (GlobalVar.obtain().screenHeight * 0.8).toInt()
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initialize() {
        super.initialize()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_init_device_setting
}
