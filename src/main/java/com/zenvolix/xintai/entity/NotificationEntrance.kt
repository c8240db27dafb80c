package com.zenvolix.xintai.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the notification centre: its kind, label and icon, and the latest message shown under it.
 */
data class NotificationEntrance(
    val type: Int,
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    var content: String? = null,
    var time: String? = null,
    var unReadNum: Int = 0
)
