package com.zenvolix.xintai.entity

import androidx.annotation.StringRes

data class NotificationToggle(
    val id: Int,
    @StringRes val name: Int,
    var isTurnOn: Boolean
)
