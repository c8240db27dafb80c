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

    /** Whether the text is a real date and time in the form yyyy-MM-dd HH:mm (seconds allowed). */
    public static boolean isValidDateTime(String dateTime) {
        if (dateTime == null) {
            return false;
        }
        String pattern = dateTime.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(dateTime) != null;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
