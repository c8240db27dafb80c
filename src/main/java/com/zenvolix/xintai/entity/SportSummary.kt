package com.zenvolix.xintai.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of a workout's summary; unit 0 means the value has no unit.
 */
data class SportSummary(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val value: String,
    @StringRes val unit: Int = 0
)
