/*
 * Zero-argument callback that dismisses the fragment's progress dialog and does nothing else.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadTempSettingFragmentBindEventClosure8x3(private val fragment: N126SeriesUploadTempSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
