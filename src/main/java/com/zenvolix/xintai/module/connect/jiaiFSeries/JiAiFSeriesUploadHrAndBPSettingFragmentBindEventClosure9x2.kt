/*
 * Zero-argument callback bound to one fragment; each invocation opens that fragment's progress
 * dialog with the operating string resource.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import kotlin.jvm.internal.Lambda

/** Shows the "operating" progress dialog on the fragment. */
internal class JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x2(private val fragment: JiAiFSeriesUploadHrAndBPSettingFragment) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Passes a string resource ID rather than literal text.
        fragment.showProgressDialog(R.string.operating)
    }
}
