/*
 * Click listener for the locate progress dialog that dismisses the dialog first and then cancels
 * the fragment's locateNowJob through safeCancel.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.app.Dialog
import android.view.View
import com.zenvolix.xintai.tools.safeCancel

class TwSeriesLocationFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(private val dialog: Dialog,private val fragment: TwSeriesLocationFragment):
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.locateNowJob.safeCancel()
    }
}
