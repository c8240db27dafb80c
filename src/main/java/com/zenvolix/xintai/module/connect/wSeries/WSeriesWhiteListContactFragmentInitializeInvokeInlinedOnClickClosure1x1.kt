/*
 * A click listener that forwards every click to the fragment's doExtra, ignoring which view was
 * clicked.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.view.View

class WSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: WSeriesWhiteListContactFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.doExtra()
    }
}
