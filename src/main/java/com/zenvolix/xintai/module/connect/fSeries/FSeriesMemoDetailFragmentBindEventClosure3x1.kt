/*
 * Writes a picked date into the fragment's date TextView as a four-digit year, month and day
 * joined by dashes. It throws if the fragment has no view.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.TextView

import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit

import java.util.Date

class FSeriesMemoDetailFragmentBindEventClosure3x1(private val fragment: FSeriesMemoDetailFragment) : (Date) -> Unit {
    override fun invoke(date: Date) {
        fragment.view!!.findViewById<TextView>(R.id.date).text = TimeKit.toPatternString(date, "yyyy-MM-dd")
    }
}
