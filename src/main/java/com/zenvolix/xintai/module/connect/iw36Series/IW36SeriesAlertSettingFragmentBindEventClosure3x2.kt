/*
 * Formats a level label from the index exactly as given, without the plus one that the 3x1 handler
 * adds.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

internal object IW36SeriesAlertSettingFragmentBindEventClosure3x2 : (Int) -> String {

    override fun invoke(index: Int): String {
        return String.format(
            forString(R.string.format_level),
            index
        )
    }

}
