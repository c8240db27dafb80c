package com.zenvolix.xintai.view

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

/**
 * Chart marker that shows its layout (a dot) centred on the highlighted point.
 */
class DotIndicatorMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -(height / 2f))
}
