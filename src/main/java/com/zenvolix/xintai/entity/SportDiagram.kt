package com.zenvolix.xintai.entity

import androidx.annotation.StringRes
import chart.LayoutRes

/**
 * dataName and currentUnit hold string resource IDs, not text; currentValue, currentTime and
 * lineData are mutable so one instance can be updated in place.
 */
data class SportDiagram(
    @StringRes
    val dataName: Int,
    @StringRes
    val currentUnit: Int,
    var currentValue: String,
    var currentTime: String,
    var lineData: LayoutRes?,
    val type: Int
)
