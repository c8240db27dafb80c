// Stand-in for the evmero band SDK: the sport figures' rounding its readers use.
package com.evmero.protocol.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class SportUtil {
    private SportUtil() {
    }

    /** The value rounded half up to the given number of decimals. */
    public static double getPositionDouble(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
