/*
 * Maps a menu index to its label: 0 gives edit, 1 gives delete, and every other index, including
 * negatives, gives cancel.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

internal object IW36SeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {

    override fun invoke(index: Int): String {
        return when (index) {
            0 -> forString(R.string.edit)
            1 -> forString(R.string.delete)
            else -> forString(R.string.cancel)
        }
    }
}
