/*
 * Zero-argument callback that dismisses the fragment's progress dialog, the one the 8x2 closure
 * shows.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesUploadTempSettingFragmentBindEventClosure8x3(val fragment: IW36SeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
