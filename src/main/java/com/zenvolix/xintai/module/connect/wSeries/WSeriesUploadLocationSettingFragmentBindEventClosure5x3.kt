/*
 * No-argument callback that dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesUploadLocationSettingFragmentBindEventClosure5x3(val fragment: WSeriesUploadLocationSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
