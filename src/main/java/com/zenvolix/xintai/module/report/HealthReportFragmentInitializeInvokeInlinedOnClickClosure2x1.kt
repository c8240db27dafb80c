/*
 * A click listener that calls toUploadReport on the given HealthReportFragment, whichever view was
 * clicked.
 */
package com.zenvolix.xintai.module.report

import android.view.View

class HealthReportFragmentInitializeInvokeInlinedOnClickClosure2x1(private val fragment: HealthReportFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.toUploadReport()
    }
}
