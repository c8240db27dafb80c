/*
 * Describes one sport line chart; resource IDs give its name and unit, while the current value,
 * time and LineData can be reassigned.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.StringRes
import com.github.mikephil.charting.data.LineData

data class SportDiagram(
    @StringRes
    val dataName: Int,
    @StringRes
    val currentUnit: Int,
    var currentValue: String,
    var currentTime: String,
    var lineData: LineData?,
    val type: Int
)
