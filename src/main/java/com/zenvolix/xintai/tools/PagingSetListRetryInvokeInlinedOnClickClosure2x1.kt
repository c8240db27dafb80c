/*
 * Wraps a block as a View.OnClickListener that runs it on every click, whatever view was passed.
 */
package com.zenvolix.xintai.tools

import android.view.View

class PagingSetListRetryInvokeInlinedOnClickClosure2x1(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        block()
    }
}
