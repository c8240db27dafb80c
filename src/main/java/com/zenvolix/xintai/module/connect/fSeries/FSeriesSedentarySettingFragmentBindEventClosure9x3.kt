/*
 * Callback that dismisses the fragment's progress dialog when invoked, holding nothing but the
 * fragment reference.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesSedentarySettingFragmentBindEventClosure9x3(private val fragment: FSeriesSedentarySettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
