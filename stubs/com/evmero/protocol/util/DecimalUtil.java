// Stand-in for the evmero band SDK: rounds a number given as text to a number of decimals.
package com.evmero.protocol.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtil {
    private DecimalUtil() {
    }

    public static float roundToFloat(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float toFloat(String value, int scale) {
        return roundToFloat(value, scale);
    }
}
