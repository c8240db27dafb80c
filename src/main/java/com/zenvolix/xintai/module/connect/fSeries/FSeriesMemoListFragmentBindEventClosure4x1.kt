/*
 * Callback that, when invoked, asks the memo list fragment to delete the memo in the given swipe
 * row at its position.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.view.SwipeMenuLayout

internal class FSeriesMemoListFragmentBindEventClosure4x1(
    private val fragment: FSeriesMemoListFragment, private val view: SwipeMenuLayout, private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.deleteMemo(view, position)
    }
}
