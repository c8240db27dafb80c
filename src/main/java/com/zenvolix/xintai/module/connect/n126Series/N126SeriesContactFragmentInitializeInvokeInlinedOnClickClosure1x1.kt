/*
 * Opens the fragment's add-or-edit contact dialog on click, passing null rather than an existing
 * contact.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.view.View

/**
 * 添加联系人点击回调
 */
class N126SeriesContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: N126SeriesContactFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        this.fragment.showAddOrEditContactDialog(null)
    }

}
