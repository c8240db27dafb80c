// Stand-in for CalendarView (haibin): a month grid that selects days and reports them to listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMonthView(new MonthView.Default(context));
        Calendar today = getCurrentDay();
        selected = today;
        showMonth(today.getYear(), today.getMonth(), false);
    }

    /** Draws the days with the given MonthView (the app's own subclass, for example). */
    public void setMonthView(MonthView view) {
        if (monthView != null) removeView(monthView);
        monthView = view;
        view.calendarView = this;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (shownMonth != 0) showMonth(shownYear, shownMonth, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return getCurrentDay().getYear();
    }

    public int getCurMonth() {
        return getCurrentDay().getMonth();
    }

    public int getCurDay() {
        return getCurrentDay().getDay();
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day, smoothScroll, true);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = day(year, month, day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        selected = calendar;
        showMonth(year, month, true);
        if (invokeListener && selectListener != null) selectListener.onCalendarSelect(calendar, false);
    }

    public void scrollToNext() {
        scrollToCalendar(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1, 1);
    }

    public void scrollToPre() {
        scrollToCalendar(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1, 1);
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates == null) return;
        schemes.putAll(schemeDates);
        showMonth(shownYear, shownMonth, false);
    }

    public void clearSchemeDate() {
        schemes.clear();
        showMonth(shownYear, shownMonth, false);
    }

    void onDayClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth(), true);
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    private void showMonth(int year, int month, boolean notify) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        monthView.mItems.clear();
        monthView.mCurrentItem = -1;
        for (int i = 0; i < 42; i++) {
            Calendar day = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            if (day.equals(selected)) monthView.mCurrentItem = i;
            monthView.mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
        if (notify && changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentDay(calendar.equals(getCurrentDay()));
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) calendar.setScheme(scheme.getScheme());
        return calendar;
    }

    private static Calendar getCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(now.get(java.util.Calendar.YEAR));
        calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }
}
