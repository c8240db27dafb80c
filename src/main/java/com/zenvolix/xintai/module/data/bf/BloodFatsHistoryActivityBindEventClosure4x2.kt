/*
 * Closes the captured swipe menu at once and does nothing else; it works as a no-argument
 * callback.
 */
package com.zenvolix.xintai.module.data.bf

import com.zenvolix.xintai.view.SwipeMenuLayout

internal class BloodFatsHistoryActivityBindEventClosure4x2(
    private val view: SwipeMenuLayout
) : ()->Unit{
    override fun invoke() {
        view.quickClose()
    }
}
