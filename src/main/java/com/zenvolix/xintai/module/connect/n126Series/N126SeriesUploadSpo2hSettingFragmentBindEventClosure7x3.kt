/*
 * Closes the fragment's progress dialog whenever it is invoked as a no-argument callback.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadSpo2hSettingFragmentBindEventClosure7x3(private val fragment: N126SeriesUploadSpo2hSettingFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
