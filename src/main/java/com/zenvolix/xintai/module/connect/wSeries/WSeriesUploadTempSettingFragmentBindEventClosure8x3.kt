/*
 * A no-argument callback that, when invoked, dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesUploadTempSettingFragmentBindEventClosure8x3(private val fragment: WSeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
