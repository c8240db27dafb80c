/*
 * A click listener that ignores the clicked view and calls the fragment's doExtra.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.view.View

class FSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: FSeriesWhiteListContactFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.doExtra()

    }
}
