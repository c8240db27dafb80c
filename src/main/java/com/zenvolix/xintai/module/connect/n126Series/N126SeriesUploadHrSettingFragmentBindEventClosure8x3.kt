/*
 * No-argument callback that dismisses the fragment's progress dialog, such as the one the 8x2
 * callback opens.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadHrSettingFragmentBindEventClosure8x3(
    private val fragment: N126SeriesUploadHrSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
