/*
 * Adapts a no-argument block to a click listener, running the block on each click and ignoring the
 * view.
 */
package com.zenvolix.xintai.tools

import android.view.View

class PagingSetListRetryInvokeInlinedOnClickClosure1x1(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        block()
    }
}
