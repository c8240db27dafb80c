// Stand-in for the S-series watch SDK's (com.talbeto.sdk) Utils: dates, checksums, CRC and frame numbers.
package com.talbeto.sdk.utils;

import java.util.Calendar;
import java.util.Date;

public class Utils {
    private static int sn;

    /** Month is 1-based as the watch sends it. */
    public static Date convertDate(int year, int month, int day) {
        return convertDate(year, month, day, 0, 0, 0);
    }

    public static Date convertDate(int year, int month, int day, int hour, int minute) {
        return convertDate(year, month, day, hour, minute, 0);
    }

    public static Date convertDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    public static int getYear(Date date) { return field(date, Calendar.YEAR); }
    public static int getMonth(Date date) { return field(date, Calendar.MONTH) + 1; }
    public static int getDay(Date date) { return field(date, Calendar.DAY_OF_MONTH); }
    public static int getHour(Date date) { return field(date, Calendar.HOUR_OF_DAY); }
    public static int getMinute(Date date) { return field(date, Calendar.MINUTE); }

    /** Sum of the first len bytes, each unsigned. */
    public static int checkSum(byte[] data, int len) {
        int sum = 0;
        for (int i = 0; i < len; i++) sum += data[i] & 0xFF;
        return sum;
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the first len bytes. */
    public static short crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return (short) crc;
    }

    /** Next frame serial number. */
    public static synchronized int genSn() {
        return ++sn;
    }

    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }
}
