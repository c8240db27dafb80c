/*
 * Closes the swipe menu at once, then asks the history activity to delete the item at the position
 * captured when it was built.
 */
package com.zenvolix.xintai.module.data.bf

import com.zenvolix.xintai.view.SwipeMenuLayout

internal class BloodFatsHistoryActivityBindEventClosure4x1(
    private val view: SwipeMenuLayout,
    private val activity: BloodFatsHistoryActivity,
    private val position: Int
) : ()->Unit{
    override fun invoke() {
        view.quickClose()
        activity.deleteBloodFatsItem(position)
    }
}
