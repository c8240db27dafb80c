/*
 * Handles a repeat-style pick. Position 0 shows the date layout, and position 2 shows the custom
 * reminder layout. The repeat text comes from list[position] through forString, so a position
 * outside list throws.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

class FSeriesMemoDetailFragmentBindEventClosure2x1(val fragment: FSeriesMemoDetailFragment, val list: List<Int>): (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.view!!.findViewById<FrameLayout>(R.id.dateLayout).visibility = if (position == 0) View.VISIBLE else View.GONE
        fragment.view!!.findViewById<LinearLayout>(R.id.cusRemindLayout).visibility = if (position == 2) View.VISIBLE else View.GONE
        fragment.view!!.findViewById<TextView>(R.id.repeatStyle).text = list[position].forString()
    }
}
