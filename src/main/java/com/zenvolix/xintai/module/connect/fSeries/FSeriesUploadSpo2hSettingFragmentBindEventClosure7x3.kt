/*
 * Zero-argument callback that keeps the fragment; each invoke dismisses its progress dialog.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesUploadSpo2hSettingFragmentBindEventClosure7x3(private val fragment: FSeriesUploadSpo2hSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
