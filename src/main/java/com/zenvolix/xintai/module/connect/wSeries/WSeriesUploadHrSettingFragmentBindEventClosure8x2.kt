/*
 * Function object that, each time it is invoked, shows the held fragment's progress dialog with
 * the operating string resource.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesUploadHrSettingFragmentBindEventClosure8x2(
    private val fragment: WSeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
