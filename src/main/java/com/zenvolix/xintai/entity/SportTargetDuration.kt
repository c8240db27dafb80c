package com.zenvolix.xintai.entity

// Today's exercise minutes against the daily exercise goal, in minutes.
data class SportTargetDuration(val sportDuration: Int = 0, val targetDuration: Int = 0)
