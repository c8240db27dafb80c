// Stand-in for the ring SDK's (com.lm.sdk) TimeUtils.
package com.lm.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final String YYYY_MM_DD_2 = "yyyy-MM-dd";

    /** The phone's UTC offset in hours, as one byte. */
    public static byte getTimeZone() {
        return (byte) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    /** Now in milliseconds, shifted by the phone's UTC offset (local wall-clock time). */
    public static long getTimeWithZone() {
        long now = System.currentTimeMillis();
        return now + TimeZone.getDefault().getOffset(now);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, YYYY_MM_DD_2, TimeZone.getDefault().getRawOffset() / 3600000);
    }

    public static long string2Milliseconds(String time, String pattern, int zoneHours) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setTimeZone(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", zoneHours)));
        try {
            return f.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Sleep window for the day starting at dayStart: 18:00 the evening before to 18:00 that day. */
    public static long[] getDaySleepBeginAndEndTime(long dayStart) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);
        c.set(Calendar.HOUR_OF_DAY, 18);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long end = c.getTimeInMillis();
        return new long[]{end - 24 * 3600000L, end};
    }
}
