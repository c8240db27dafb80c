/*
 * A no-argument callback that dismisses the given fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

internal class H102CSeriesUploadLocationSettingFragmentBindEventClosure5x3(private val fragment: H102CSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
