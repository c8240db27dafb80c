package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

/**
 * Maps an action-menu index to its label: 0 gives edit, 1 gives delete, and any other index gives
 * cancel.
 */
internal object IW36SeriesSOSContactFragmentShowActionMenuClosure2 : (Int) -> String {
    override fun invoke(p1: Int): String {
        return when (p1) {
            0 -> R.string.edit.forString()
            1 -> R.string.delete.forString()
            else -> R.string.cancel.forString()
        }
    }
}
