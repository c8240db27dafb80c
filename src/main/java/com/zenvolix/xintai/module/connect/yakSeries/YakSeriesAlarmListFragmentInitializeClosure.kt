/*
 * Sets the action TextView's label to the add-new-alarm-clock string when invoked with a context
 * and a view.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R

internal object YakSeriesAlarmListFragmentInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        view.findViewById<TextView>(R.id.action).setText(R.string.add_new_alarm_clock)
    }
}
