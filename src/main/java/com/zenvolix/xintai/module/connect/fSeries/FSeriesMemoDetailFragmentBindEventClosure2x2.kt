/*
 * Maps a position straight to its display text through forString.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.tools.forString

object FSeriesMemoDetailFragmentBindEventClosure2x2: (Int) -> String {
    override fun invoke(position: Int): String {
        return position.forString()
    }
}
