// Stand-in for the ring SDK's (com.lm.sdk) ArithUtil.
package com.lm.sdk.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {
    /** a / b rounded half-up to scale decimals. */
    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
