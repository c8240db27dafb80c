/*
 * Callback that dismisses the fragment's progress dialog, the one the 5x2 closure shows.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadLocationSettingFragmentBindEventClosure5x3(
    private val fragment: N126SeriesUploadLocationSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
