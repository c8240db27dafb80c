/*
 * Callback that dismisses the given fragment's progress dialog each time it is invoked.
 */
package com.zenvolix.xintai.module.connect.fSeries

class FSeriesUploadHrSettingFragmentBindEventClosure8x3(
    private val fragment: FSeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
