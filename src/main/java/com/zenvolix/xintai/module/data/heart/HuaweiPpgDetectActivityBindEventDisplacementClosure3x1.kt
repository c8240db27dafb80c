/*
 * Returns the square root of the sum of squared components for a list of any length. For example,
 * [3, 4] gives 5, and an empty list gives 0.
 */
package com.zenvolix.xintai.module.data.heart

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 加速度向量的模长
 */
object HuaweiPpgDetectActivityBindEventDisplacementClosure3x1 : (List<Float>) -> Float {

    override fun invoke(acc: List<Float>): Float {
        val pow = acc.map { it.pow(2) }
        val sum = pow.sum()
        return sqrt(sum)
    }
}
