/*
 * Describes one settings entry by drawable and string resource IDs, plus an info text that stays
 * mutable after construction.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingEntrance(
        val id: Int,
        @DrawableRes
        val icon: Int,
        @StringRes
        val name: Int,
        var info: String
)
