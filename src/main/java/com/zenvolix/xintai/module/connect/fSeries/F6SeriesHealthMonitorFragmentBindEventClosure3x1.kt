/*
 * Acts as a Float callback for F6SeriesHealthMonitorFragment, truncating the value toward zero and
 * showing it in intervalTime, so 15.7 displays 15.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.TextView
import com.zenvolix.xintai.R

internal class F6SeriesHealthMonitorFragmentBindEventClosure3x1(private val fragment: F6SeriesHealthMonitorFragment) :
    (Float) -> Unit {
    override fun invoke(p1: Float) {
        fragment.requireView().findViewById<TextView>(R.id.intervalTime).text =
            p1.toInt().toString()
    }
}
