/*
 * Date and time helpers built on Calendar and SimpleDateFormat in the default time zone and
 * locale. They compute day differences, produce relative Chinese labels for display and convert
 * between strings, millisecond counts and durations. getChatTime builds its labels from
 * longToString and getWeek, and getShortTime builds its labels from calculateDayStatus and
 * isSameYear. Each method creates its own formatter and calendar, so no formatter state is shared
 * between calls.
 */
package com.lm.sdk.library.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/********************************
 * 时间操作
 ********************************/
public class DateUtils {
    public static final long ONE_MINUTE_MILLIONS = 60 * 1000;// 一分钟的毫秒数
    public static final long ONE_HOUR_MILLIONS = 60 * ONE_MINUTE_MILLIONS; // 一小时的毫秒数
    public static final long ONE_DAY_MILLIONS = 24 * ONE_HOUR_MILLIONS;// 一天的毫秒数

    /**
     * Both dates are formatted to yyyy-MM-dd and parsed back, which drops the time of day. For
     * example, 10 pm on one day and 1 am two days later give 2. The result is date2 minus date1,
     * so it is negative when date2 is earlier.
     */
    public static int daysBetween(java.util.Date date1, Date date2) throws ParseException {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date11 = myFormatter.parse(myFormatter.format(date1));
        Date date22 = myFormatter.parse(myFormatter.format(date2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date11);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date22);
        long time2 = cal.getTimeInMillis();
        long betweenDays = (time2 - time1) / (1000 * 3600 * 24);
        // The long goes through its decimal text, so a value outside int range throws
        // NumberFormatException instead of wrapping.
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    // 计算两个日期所差的天数
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /************************
     * 时间判断
     *************************/
    public static int calculateDayStatus(Date date1, Date date2) {
        int date1year = 0;
        int date2year = 0;
        Calendar ddd1 = Calendar.getInstance();
        ddd1.setTime(date1);
        date1year = (ddd1.get(Calendar.DAY_OF_YEAR));
        Calendar ddd2 = Calendar.getInstance();
        ddd2.setTime(date2);
        date2year = (ddd2.get(Calendar.DAY_OF_YEAR));
        if (ddd1.get(Calendar.YEAR) == ddd2.get(Calendar.YEAR)) {
            return date1year - date2year;
        }
        // Across years both calendars are moved to midnight and the quotient is rounded, so an
        // hour lost or gained within the span does not change the day count.
        return (int) Math.round((startOfDay(ddd1) - startOfDay(ddd2)) / (double) ONE_DAY_MILLIONS);
    }

    /**
     * Changes the passed calendar in place, which is harmless here because calculateDayStatus
     * passes its own local calendars.
     */
    private static long startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 格式化时间（输入毫秒值）
     *
     * @param format 时间格式，mm:ss
     * @param time   毫秒值
     * @return 返回时间
     */
    public static String formatTime(String format, long time) {
        String mm;// 分
        String ss;// 秒
        // Minutes are not wrapped at 60. For example, 3,725,000 ms with "mm:ss" gives "62:05".
        mm = String.format("%02d", (int) (time / 60000));
        ss = String.format("%02d", (int) ((time / 1000) % 60));
        format = format.replace("mm", mm);
        format = format.replace("ss", ss);
        return format;
    }

    /**
     * 将时间戳转为字符串,聊天界面显示时间
     */
    public static String getChatTime(long timesamp) {
        // Calendar 中周日是星期第一天 周一为第二天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());  // 获取当前时间
        calendar.set(Calendar.HOUR_OF_DAY, 0);  // 将时间设置成那天 0点
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long today = calendar.getTimeInMillis();
        long yesterday = today - 24 * 60 * 60 * 1000;
        int thisYear = calendar.get(Calendar.YEAR);
        // Moves the midnight calendar to Sunday of the current week, which serves as the lower
        // bound for the weekday label.
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        long weekFirstDay = calendar.getTimeInMillis();
        // YEAR is reset first because the week shift can cross into the previous year, and the
        // year start must belong to the current year.
        calendar.set(Calendar.YEAR, thisYear);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        long yearFirstDay = calendar.getTimeInMillis();
        // 如果在今天发出的消息
        if (timesamp > today){
            return longToString(timesamp, "HH:mm");
        }
        // 如果是昨天发出的消息
        else if (timesamp > yesterday) {
            return "昨天 " + longToString(timesamp, "HH:mm");
        }
        // 如果是本周的消息
        else if (timesamp > weekFirstDay) {
            return getWeek(timesamp, "HH:mm");
        }
        // 如果是今年的消息
        else if (timesamp > yearFirstDay) {
            return longToString(timesamp, "MM月dd日 HH:mm");
        }
        // 如果是更早的消息
        else {
            return longToString(timesamp, "yyyy年MM月dd日 HH:mm");
        }
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 格式化时间
     */
    public static String getShortTime(String ts, String partterm) {
        String tim = "";
        SimpleDateFormat format = new SimpleDateFormat(partterm);
        Date date = null;
        try {
            date = format.parse(ts);
            Date curDate = new Date();
            // 和现在时间相比较
            long diff = curDate.getTime() - date.getTime();
            int dayStatus = calculateDayStatus(date, curDate);
            // 给出状态
            if (diff <= 10 * 60 * 1000) {
                tim = "刚刚";
            } else if (diff < ONE_HOUR_MILLIONS) {
                tim = diff / ONE_MINUTE_MILLIONS + "分钟前";
            } else if (dayStatus == 0) {
                // Integer division truncates, so 90 minutes earlier on the same day gives "1小时前".
                tim = diff / ONE_HOUR_MILLIONS + "小时前";
            } else if (dayStatus == -1) {
                tim = "昨天" + DateFormat.format("HH:mm", date);
            } else if (isSameYear(date, curDate) && dayStatus < -1) {
                tim = DateFormat.format("MM-dd", date).toString();
            } else {
                tim = DateFormat.format("yyyy-MM", date).toString();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return tim;
    }

    /**
     * 分钟转化时间
     */
    public static String getTime(int minutes) {
        String time = "";
        if (minutes < 60) {
            time = minutes + "分钟";
        } else if (minutes < 60 * 24) {
            int hours = minutes / 60;
            int remainingMinutes = minutes % 60;
            time = hours + "小时" + remainingMinutes + "分钟";
        } else {
            int days = minutes / (60 * 24);
            time = days + "天";
        }
        return time;
    }

    /**
     * 时间格式化，yyyy/MM/dd HH:mm
     */
    public static String getTimeFormat(String ts) {
        String tim = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = format.parse(ts);
            tim = format.format(date).toString();
            tim = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tim;
    }

    /**
     * 时间格式化，yyyy/MM/dd HH:mm
     */
    public static String getTimeFormats(String ts) {
        String tim = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = format.parse(ts);
            tim = format.format(date).toString();
            tim = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tim;
    }

    /**
     * 获取同一天的不同时间
     */
    public static long getTodayTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取星期几的时间
     */
    public static String getWeek(long timesamp, String pattern) {
        String week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timesamp));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the chain covers all seven values.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            week = "周日 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 2) {
            week = "周一 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 3) {
            week = "周二 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 4) {
            week = "周三 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 5) {
            week = "周四 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 6) {
            week = "周五 " + longToString(timesamp, pattern);
        } else if (dayOfWeek == 7) {
            week = "周六 " + longToString(timesamp, pattern);
        }
        return week;
    }

    /************************
     * 判断是否是同一年
     *************************/
    public static boolean isSameYear(Date date1, Date date2) {
        int date1year = 0;
        int date2year = 0;
        Calendar ddd1 = Calendar.getInstance();
        ddd1.setTime(date1);
        date1year = (ddd1.get(Calendar.YEAR));
        Calendar ddd2 = Calendar.getInstance();
        ddd2.setTime(date2);
        date2year = (ddd2.get(Calendar.YEAR));
        return (date1year == date2year);
    }

    /**
     * 将时间戳转为字符串
     */
    public static String longToString(long timesamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String time = format.format(new Date(timesamp));
        return time;
    }

    /**********************************
     * 毫秒数转为天/小时/分钟/秒
     ***********************************/
    public static String longToTime(long comp_time) {
        String tim = "";
        int min = (int) (comp_time / 1000 % 60); //秒
        int miao = (int) (comp_time / (60 * 1000) % 60); //分钟
        int hour = (int) (comp_time / (60 * 60 * 1000) % 60); //小时
        int days = (int) (comp_time / (24 * 60 * 60 * 1000) % 60);//天
        if (days > 0) {
            tim = days + "天";
        } else if (hour > 0) {
            tim = hour + "小时";
        } else if (miao > 0) {
            tim = miao + "分钟";
        } else if (TextUtils.isEmpty(tim)) {
            tim = min + "秒";
        }
        return tim;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Starting from the current time means a parse failure returns now instead of throwing.
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    } public static int minuteBetween(String ts){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long tSeconds=0;
        try {
            date = format.parse(ts);
             tSeconds=date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff=System.currentTimeMillis()-tSeconds;
        int minute= (int) ArithUtil.div(diff,60*1000f,0);
        // A future ts gives a negative count, which is reported as 1.
        return minute<0?1:minute;
    }
}
