/*
 * No-argument callback that shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R

internal class N126SeriesUploadHrSettingFragmentBindEventClosure8x2(
    private val fragment: N126SeriesUploadHrSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
