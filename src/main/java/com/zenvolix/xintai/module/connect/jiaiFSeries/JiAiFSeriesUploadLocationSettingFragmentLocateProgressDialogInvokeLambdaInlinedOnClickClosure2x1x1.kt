/*
 * Click listener for the locate progress dialog: it dismisses the dialog first, then cancels the
 * fragment's locateNowJob through safeCancel, so closing the dialog also ends the locate request.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Dialog
import android.view.View
import com.zenvolix.xintai.tools.safeCancel

class JiAiFSeriesUploadLocationSettingFragmentLocateProgressDialogInvokeLambdaInlinedOnClickClosure2x1x1(
    private val dialog: Dialog,
    private val fragment: JiAiFSeriesUploadLocationSettingFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.locateNowJob.safeCancel()
    }

}
