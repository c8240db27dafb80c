/*
 * Handles a picked end time for the first range: the old text is kept in owner.tempText, the Date
 * is shown as "HH:mm", and then owner.timeRange1Check() is called.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit
import java.util.Date

internal class ASeriesLongSeatSettingFragmentBindEventClosure4x1(private val owner: ASeriesLongSeatSettingFragment) : (Date) -> Unit {
    override fun invoke(p1: Date) {
        owner.tempText = owner.requireView().findViewById<TextView>(R.id.endTime1).text
        owner.requireView().findViewById<TextView>(R.id.endTime1).text =
            TimeKit.toPatternString(p1.time, "HH:mm")
        // If the check passes, the shown time is parsed into eTime1; if it fails, the kept text is
        // put back.
        if (owner.timeRange1Check()) {
            owner.eTime1 =
                with(owner) { requireView().findViewById<TextView>(R.id.endTime1).getTimeArray() }
        } else {
            owner.requireView().findViewById<TextView>(R.id.endTime1).text =
                owner.tempText
        }
    }
}
