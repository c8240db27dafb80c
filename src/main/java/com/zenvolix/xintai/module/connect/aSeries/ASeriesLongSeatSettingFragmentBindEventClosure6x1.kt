/*
 * Applies a picked end time to the second range: endTime2 shows the Date formatted "HH:mm" after
 * its previous text is copied into owner.tempText.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit
import java.util.Date

internal class ASeriesLongSeatSettingFragmentBindEventClosure6x1(private val owner: ASeriesLongSeatSettingFragment) : (Date) -> Unit {
    override fun invoke(p1: Date) {
        owner.tempText = owner.requireView().findViewById<TextView>(R.id.endTime2).text
        owner.requireView().findViewById<TextView>(R.id.endTime2).text =
            TimeKit.toPatternString(p1.time, "HH:mm")
        // The same timeRange2Check() guards both pickers of the second range; if it passes, eTime2
        // takes the parsed array, otherwise the previous text returns.
        if (owner.timeRange2Check()) {
            owner.eTime2 =
                with(owner) { requireView().findViewById<TextView>(R.id.endTime2).getTimeArray() }
        } else {
            owner.requireView().findViewById<TextView>(R.id.endTime2).text =
                owner.tempText
        }
    }
}
