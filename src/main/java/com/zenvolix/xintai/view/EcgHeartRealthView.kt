package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet

/**
 * Real-time ECG trace for the HBand watch: the ADC samples are drawn on ECG paper at the
 * device's drawing rate.
 */
class EcgHeartRealthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    EcgGirdView(context, attrs, defStyleAttr) {

    var ecgType: Int = 0
        private set

    fun setEcgType(type: Int) {
        ecgType = type
    }

    /** Samples per second drawn; a higher rate packs the trace closer together. */
    fun setDrawHz(hz: Int) {
        step = if (hz > 0) (resources.displayMetrics.density * 250f / hz).coerceIn(0.5f, 8f) else step
    }

    fun changeData(adc: IntArray, ref: IntArray, size: Int) = changeData(adc, size)
}
