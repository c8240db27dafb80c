/*
 * Map fragment that runs the base class's event binding first, then registers a click listener on
 * the locateNow image.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment

class VpSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {

    override fun bindEvent() {
        super.bindEvent()
        view!!.findViewById<ImageView>(R.id.locateNow).setOnClickListener {
        }
    }

}
