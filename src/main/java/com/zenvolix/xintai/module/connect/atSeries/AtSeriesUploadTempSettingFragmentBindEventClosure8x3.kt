/*
 * Zero-argument callback that dismisses the fragment's progress dialog and keeps only the fragment
 * reference.
 */
package com.zenvolix.xintai.module.connect.atSeries

internal class AtSeriesUploadTempSettingFragmentBindEventClosure8x3(
    private val fragment: AtSeriesUploadTempSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
