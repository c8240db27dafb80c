/*
 * A no-argument callback that dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesUploadTempSettingFragmentBindEventClosure8x3(private val fragment: FSeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
