/*
 * No-argument callback that closes the progress dialog of the given fragment.
 */
package com.zenvolix.xintai.module.connect.atSeries

class AtSeriesUploadHrSettingFragmentBindEventClosure8x3(private val fragment: AtSeriesUploadHrSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
