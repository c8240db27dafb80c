/*
 * Maps an action-menu index to its label text: 0 is edit, 1 is delete.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

internal object JiAiFSeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {
    /**
     * Any other index, including negative ones, falls through to the cancel label.
     */
    override fun invoke(index: Int): String = when (index) {
        0 -> R.string.edit.forString()
        1 -> R.string.delete.forString()
        else -> R.string.cancel.forString()
    }
}
