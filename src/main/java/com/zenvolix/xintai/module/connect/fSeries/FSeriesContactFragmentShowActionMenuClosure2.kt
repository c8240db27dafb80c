/*
 * Maps an action menu index to the label text shown for it.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

internal object FSeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {
    /**
     * Index 0 gives edit and 1 gives delete; every other index, including negatives, gives cancel.
     */
    override fun invoke(p1: Int): String = when (p1) {
        0 -> R.string.edit.forString()
        1 -> R.string.delete.forString()
        else -> R.string.cancel.forString()
    }
}
