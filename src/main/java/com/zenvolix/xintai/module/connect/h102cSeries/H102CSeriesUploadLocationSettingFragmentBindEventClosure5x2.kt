/*
 * A no-argument callback that shows the given fragment's progress dialog with the operating
 * message.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.R

internal class H102CSeriesUploadLocationSettingFragmentBindEventClosure5x2(private val fragment: H102CSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
