/*
 * Zero-argument callback that shows the fragment's progress dialog with the operating string
 * resource.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadTempSettingFragmentBindEventClosure8x2(private val fragment: N126SeriesUploadTempSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(
            com.zenvolix.xintai.R.string.operating,
        )
    }
}
