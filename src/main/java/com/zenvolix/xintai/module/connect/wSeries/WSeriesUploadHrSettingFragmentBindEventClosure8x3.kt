/*
 * Function object that, each time it is invoked, dismisses the held fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesUploadHrSettingFragmentBindEventClosure8x3(
    private val fragment: WSeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
