package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.Locale

/**
 * PPG charts place one sample per x step, frequency samples a second, from startSecond on: the
 * label is that sample's time as minutes and seconds, so with 25 Hz from 0 the value 1500 reads
 * "01:00".
 */
class PPGValueFormatterWithFrequency(private val frequency: Int, private val startSecond: Int) : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = startSecond + value.toInt() / frequency
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
