/*
 * Click listener that opens the fragment's add-or-edit contact dialog, passing null rather than an
 * existing contact.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.view.View

class IW36SeriesContactFragmentInitializeInvokeInlinedOnClickClosure1x1(
    private val fragment: IW36SeriesContactFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.showAddOrEditContactDialog(null)
    }

}
