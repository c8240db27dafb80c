package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

internal object AtSeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {

    /**
     * Maps a menu index to its label: 0 gives edit, 1 gives delete, and any other index, such as 2
     * or -1, gives cancel.
     */
    override fun invoke(position: Int): String {
        return when (position) {
            0 -> forString(R.string.edit)
            1 -> forString(R.string.delete)
            else -> forString(R.string.cancel)
        }
    }
}
