/*
 * Zero-argument callback that shows the held fragment's progress dialog with the operating text.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R

class N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x2(private val fragment: N126SeriesDeviceSettingsFragment): ()->Unit{
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }

}
