// Stand-in for the evmero band SDK: date helpers of its operates.
package com.evmero.protocol.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** The phone's date and time now, as yyyy-MM-dd HH:mm:ss. */
    public static String getDateInfo() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
