package com.zenvolix.xintai.tools

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart

/** The short slanted pie arc under a summary card's head; setHeadBottomPieChartStyle draws it. */
class BottomSlicePieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PieChart(context, attrs, defStyle)
