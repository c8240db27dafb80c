/*
 * Handles a picked start time for the second range: the current startTime2 text is saved to
 * owner.tempText, replaced by the Date formatted "HH:mm", and then owner.timeRange2Check() is
 * called.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit
import java.util.Date

internal class ASeriesLongSeatSettingFragmentBindEventClosure5x1(private val owner: ASeriesLongSeatSettingFragment) : (Date) -> Unit {
    override fun invoke(p1: Date) {
        owner.tempText = owner.requireView().findViewById<TextView>(R.id.startTime2).text
        owner.requireView().findViewById<TextView>(R.id.startTime2).text =
            TimeKit.toPatternString(p1.time, "HH:mm")
        if (owner.timeRange2Check()) {
            owner.sTime2 =
                with(owner) { requireView().findViewById<TextView>(R.id.startTime2).getTimeArray() }
        } else {
            // A rejected range restores the saved text and leaves sTime2 unchanged.
            owner.requireView().findViewById<TextView>(R.id.startTime2).text =
                owner.tempText
        }
    }
}
