package com.zenvolix.xintai.entity

// A weight record on the home health card (epoch milliseconds, kilograms).
data class HcWeight(val recordTime: Long, val weight: Double)
