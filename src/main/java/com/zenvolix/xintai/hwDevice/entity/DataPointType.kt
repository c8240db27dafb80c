/*
 * Integer codes for kinds of data point, one constant per metric, numbered 1 through 8.
 */
package com.zenvolix.xintai.hwDevice.entity

object DataPointType {
    const val STEP_COUNT: Int = 1
    const val CALORIES: Int = 2
    const val DISTANCE: Int = 3
    const val DURATION: Int = 4
    const val ALTITUDE: Int = 5
    const val RESTING_HEART_RATE: Int = 6
    const val EXERCISE_HEART_RATE: Int = 7
    const val SPO2: Int = 8
}
