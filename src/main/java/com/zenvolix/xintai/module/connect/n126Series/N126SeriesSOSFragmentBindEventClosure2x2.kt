/*
 * Start callback for the SOS screen's save task, showing the operating progress dialog.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R

internal class N126SeriesSOSFragmentBindEventClosure2x2(private val fragment: N126SeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
