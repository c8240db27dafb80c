/*
 * Click listener that forwards each click on its view to the fragment's doExtra.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.view.View

class JiAiFSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(private val fragment: JiAiFSeriesWhiteListContactFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.doExtra()
    }

}
