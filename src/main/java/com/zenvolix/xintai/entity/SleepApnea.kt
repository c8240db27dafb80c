/*
 * Holds one sleep apnea reading: its record time and a single numeric value.
 */
package com.zenvolix.xintai.entity

data class SleepApnea(val recordTime: Long, val value1: Double)
