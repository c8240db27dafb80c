/*
 * Zero-argument callback that dismisses the held fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.n126Series

class N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x3(private val fragment: N126SeriesDeviceSettingsFragment): ()->Unit{
    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
