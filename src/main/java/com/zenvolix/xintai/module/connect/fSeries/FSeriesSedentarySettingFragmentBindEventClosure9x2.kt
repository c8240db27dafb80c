/*
 * Callback that shows the fragment's progress dialog with the operating text when invoked; it
 * keeps no state of its own.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

internal class FSeriesSedentarySettingFragmentBindEventClosure9x2(private val fragment: FSeriesSedentarySettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
