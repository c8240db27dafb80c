/*
 * Holds a swipe menu layout and calls its quickClose when invoked as a no-argument callback.
 */
package com.zenvolix.xintai.module.data.weight

import com.zenvolix.xintai.view.SwipeMenuLayout

class AllWeightDataActivityBindEventClosure4x2(private val view: SwipeMenuLayout) : () -> Unit {
    override fun invoke() {
        view.quickClose()
    }

}
