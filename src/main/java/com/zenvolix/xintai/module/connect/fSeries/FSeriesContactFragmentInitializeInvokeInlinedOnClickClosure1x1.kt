/*
 * Click listener that opens the fragment's contact dialog with null, so no existing contact is
 * passed in.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.view.View

class FSeriesContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: FSeriesContactFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showAddOrEditContactDialog(null)
    }
}
