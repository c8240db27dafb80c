// Stand-in for the evmero band SDK: date helpers of its operates.
package com.evmero.protocol.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.evmero.protocol.model.datas.TimeData;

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

    /** Whether the date and time are a real date and time. */
    public static boolean isValidDate(TimeData time) {
        return time != null && isValidDateTime(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", time.getYear(),
                time.getMonth(), time.getDay(), time.getHour(), time.getMinute(), time.getSecond()));
    }

    /** The day offset days from today (negative: back), as yyyy-MM-dd. */
    public static String formatTime(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Today on the phone, as yyyy-MM-dd. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The date yyyy-MM-dd as TimeData; a text that is not such a date gives an empty TimeData. */
    public static TimeData parseDate(String date) {
        String[] parts = date == null ? new String[0] : date.split("-");
        if (parts.length != 3) {
            return new TimeData();
        }
        try {
            return new TimeData(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return new TimeData();
        }
    }

    /** How other lies from date (both yyyy-MM-dd): above 0 when date is before other, 0 on the same day, below 0 after it. */
    public static int compareDate(String date, String other) {
        TimeData a = parseDate(date);
        TimeData b = parseDate(other);
        int left = (a.getYear() * 100 + a.getMonth()) * 100 + a.getDay();
        int right = (b.getYear() * 100 + b.getMonth()) * 100 + b.getDay();
        return Integer.compare(right, left);
    }

    /** The phone's date and time now, as yyyy-MM-dd HH:mm:ss. */
    public static String currentDateTime() {
        return getDateInfo();
    }

    /** The phone's date today, as yyyy-MM-dd. */
    public static String currentDate() {
        return today();
    }

    /** Whole days from the day of one date-time (yyyy-MM-dd HH:mm[:ss]) to the day of another. */
    public static int daysBetweenDateTime(String from, String to) {
        return daysBetween(from == null ? null : from.split(" ")[0], to == null ? null : to.split(" ")[0]);
    }

    /** Whole days from one date (yyyy-MM-dd) to another; negative when to is earlier. */
    public static int daysBetween(String from, String to) {
        TimeData a = parseDate(from);
        TimeData b = parseDate(to);
        java.util.Calendar ca = java.util.Calendar.getInstance();
        ca.clear();
        ca.set(a.getYear(), a.getMonth() - 1, a.getDay());
        java.util.Calendar cb = java.util.Calendar.getInstance();
        cb.clear();
        cb.set(b.getYear(), b.getMonth() - 1, b.getDay());
        return (int) Math.round((cb.getTimeInMillis() - ca.getTimeInMillis()) / 86400000.0);
    }
}
