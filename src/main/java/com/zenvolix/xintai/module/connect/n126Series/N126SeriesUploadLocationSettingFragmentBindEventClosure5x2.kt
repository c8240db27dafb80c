/*
 * Callback that shows the fragment's progress dialog with the locating-device wait message; the
 * 5x3 closure dismisses it.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R

internal class N126SeriesUploadLocationSettingFragmentBindEventClosure5x2(
    private val fragment: N126SeriesUploadLocationSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.locating_device_plz_wait)
    }
}
