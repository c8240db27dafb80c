/*
 * Holds one sleep record as mutable fields: main and nap sleep timestamps, per-stage durations,
 * scores, a record time and a text line.
 */
package com.zenvolix.xintai.hwDevice.entity

/**
 * Every property defaults to zero or an empty string, so it can be built with no arguments.
 */
data class HwStandardSleep(
      var napSleepDown: Long = 0,
      var napSleepUp:Long = 0,
      var sleepDate: String = "",
      var sleepDown:Long = 0,
      var sleepUp: Long = 0,
      var totalSleepTime:Int = 0,
      var lightSleepTime : Int = 0,
      var deepSleepTime :Int = 0,
      var remSleepTime :Int = 0,
      var wakeTime :Int = 0,
      var napTime :Int = 0,
      var recordTime : Long = 0,
      var sleepLine:String = "",
      var type: Int = 0,
      var lightSleepTimeScore: Int = 0,
      var breathingQualityScore :Int = 0,
      var sleepScore : Int = 0)
