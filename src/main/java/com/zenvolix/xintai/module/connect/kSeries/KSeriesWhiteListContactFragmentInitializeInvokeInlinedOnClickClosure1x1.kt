/*
 * Click listener that forwards every click to the fragment's doExtra, ignoring the view.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.view.View

class KSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: KSeriesWhiteListContactFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.doExtra()
    }
}
