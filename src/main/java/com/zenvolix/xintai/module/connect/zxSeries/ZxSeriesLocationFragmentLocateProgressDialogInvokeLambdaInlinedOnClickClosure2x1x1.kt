/*
 * Click listener that closes the given dialog, then cancels the fragment's current locate-now job
 * through safeCancel.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.app.Dialog
import android.view.View
import com.zenvolix.xintai.tools.safeCancel

class ZxSeriesLocationFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(
    private val dialog: Dialog,
    private val fragment: ZxSeriesLocationFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.locateNowJob.safeCancel()
    }
}
