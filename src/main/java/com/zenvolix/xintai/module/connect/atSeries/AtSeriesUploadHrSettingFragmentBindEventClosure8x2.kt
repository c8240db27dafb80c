/*
 * No-argument callback that shows the fragment's progress dialog with the operating string
 * resource.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R

class AtSeriesUploadHrSettingFragmentBindEventClosure8x2(private val fragment: AtSeriesUploadHrSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
