// Stand-in for jkit's small top-level helpers on values.
package com.jstudio.jkit

import java.math.BigDecimal
import java.math.RoundingMode

/** The value when the condition holds, otherwise null. */
fun <T> Boolean.then(value: T): T? = if (this) value else null

/**
 * Rounds half up to at most the given number of decimals (one by default: the app shows readings
 * such as 36.8 °C, 5.6 mmol/L and 6.5 % with it) and returns the plain text without trailing zeros.
 */
fun round(value: Number, scale: Int = 1): String =
    BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

@JvmName("numberRound")
fun Number.round(scale: Int = 1): String = round(this, scale)

fun Number?.isNullOrZero(): Boolean = this == null || toDouble() == 0.0

/** Numbers from ten thousand up in units of ten thousand with one decimal, e.g. 12600 -> 1.3w. */
fun Number.formatLargeNum(): String =
    if (toLong() < 10000) toString() else (toDouble() / 10000).round(1) + "w"
