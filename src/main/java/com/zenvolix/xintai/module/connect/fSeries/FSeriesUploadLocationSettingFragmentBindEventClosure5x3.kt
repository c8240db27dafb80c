/*
 * Dismisses the fragment's progress dialog, undoing the closure that shows the locating message.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesUploadLocationSettingFragmentBindEventClosure5x3(private val fragment: FSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
