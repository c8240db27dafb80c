/*
 * Turns an average stress value into a level from 0 to 3 and gives the label and color resource
 * for each level.
 */
package com.zenvolix.xintai.module.data.stress

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

object StressLevel {
    //[0, 29]: 放松
    private val relax = 0.0..29.0

    //(29, 59]: 正常
    private val normal = 29.0..59.0

    //(59, 79]: 中
    private val middle = 59.0..79.0

    //(79, 99]: 高
    private val high = 79.0..99.0

    /**
     * The ranges share their endpoints, so the checks run in order and a boundary value goes to
     * the lower level: 29.0 gives 0, 59.0 gives 1 and 79.0 gives 2, while 29.5 gives 1. Values
     * below 0, above 99, or NaN give -1.
     */
    fun getLevel(pressure: Double): Int {
        return if (relax.contains(pressure)) {
            0
        } else {
            if (normal.contains(pressure)) {
                1
            } else {
                if (middle.contains(pressure)) {
                    2
                } else {
                    if (high.contains(pressure)) {
                        3
                    } else {
                        -1
                    }
                }
            }
        }
    }

    /**
     * Any level outside 0 to 3, including -1, yields the placeholder "--".
     */
    fun getLevelStr(level: Int): String {
        return when (level) {
            0 -> forString(R.string.relax)
            1 -> forString(R.string.normal)
            2 -> forString(R.string.middle)
            3 -> forString(R.string.too_high)
            else -> "--"
        }
    }

    /**
     * Indexed by level, so the order must stay relax, normal, middle, high.
     */
    val colorResList = listOf(
        R.color.stress_relax,
        R.color.stress_normal,
        R.color.stress_middle,
        R.color.stress_high,
    )
}
