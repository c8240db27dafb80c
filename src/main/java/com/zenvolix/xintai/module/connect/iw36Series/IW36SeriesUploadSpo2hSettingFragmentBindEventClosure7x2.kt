/*
 * Callback that shows the fragment's progress dialog with the operating text when invoked.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

class IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x2(
    private val fragment: IW36SeriesUploadSpo2hSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
