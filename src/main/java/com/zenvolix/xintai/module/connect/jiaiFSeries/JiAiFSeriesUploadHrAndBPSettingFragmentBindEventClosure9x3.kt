/*
 * Zero-argument callback bound to one fragment; invoking it closes that fragment's progress
 * dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import kotlin.jvm.internal.Lambda

/** Hides the fragment's progress dialog. */
internal class JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x3(private val fragment: JiAiFSeriesUploadHrAndBPSettingFragment) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Each call simply repeats the dismiss; the callback keeps no state of its own.
        fragment.dismissProgressDialog()
    }
}
