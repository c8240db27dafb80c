package com.zenvolix.xintai.tools

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Numbers for display: at most the given decimals, rounded half up on the decimal text, trailing zeros dropped
 * (72.0 -> "72", 36.55 with 1 -> "36.6"), always with a dot. A null number shows as "0".
 */
object DecimalFormatter {

    fun format(value: Number?, decimals: Int = 0): String {
        val pattern = if (decimals > 0) "0." + "#".repeat(decimals) else "0"
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.HALF_UP }.format(BigDecimal.valueOf(value?.toDouble() ?: 0.0))
    }

    fun isNullOrZero(value: Number?): Boolean = value == null || value.toDouble() == 0.0
}
