/*
 * Suspend block that reads the sedentary-reminder form from the fragment's view and sends it with
 * FSeriesNetworkService.setSedentary. The success toast and the pop run only after setSedentary
 * returns without throwing.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.RadioButton
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.toBinaryIntList
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class FSeriesSedentarySettingFragmentBindEventClosure9x1(private val fragment: FSeriesSedentarySettingFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.requireView()

        // If every day is checked, seven ones are sent. Otherwise the list from toBinaryIntList is
        // padded at the front to seven digits and joined, so [1,0,1] becomes "0000101". A list of
        // seven or more digits is joined unchanged.
        val repeatStr = if (view.findViewById<RadioButton>(R.id.everyDay).isChecked) {
            "1111111"
        } else {
            val sb = StringBuilder()
            val list = fragment.repeat.toBinaryIntList()
            // pad with leading zeros to one flag per weekday
            while (list.size < 7) {
                list.add(0, 0)
            }
            list.forEach {
                sb.append(it)
            }
            sb.toString()
        }

        val minute = view.findViewById<TextView>(R.id.minute).text.toString()
        // Each slot is the start label's text and the end label's text joined by a hyphen, passed
        // on exactly as shown.
        val timeSlot1 = view.findViewById<TextView>(R.id.startTime1).text.toString() + "-" +
                view.findViewById<TextView>(R.id.endTime1).text.toString()
        val timeSlot2 = view.findViewById<TextView>(R.id.startTime2).text.toString() + "-" +
                view.findViewById<TextView>(R.id.endTime2).text.toString()
        FSeriesNetworkService.setSedentary(repeatStr, minute, timeSlot1, timeSlot2)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
