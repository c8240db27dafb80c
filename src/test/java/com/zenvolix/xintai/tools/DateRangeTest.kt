package com.zenvolix.xintai.tools

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateRangeTest {

    @Test
    fun dayBoundsAndTextFollowTheCalendarDay() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30, 15) }
        val start = DateUtils2.startOfDay(calendar)
        val end = DateUtils2.endOfDay(calendar)
        assertEquals("2024-03-05 00:00:00", DateUtils2.format(start, "yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-03-05 23:59:59", DateUtils2.format(end, "yyyy-MM-dd HH:mm:ss"))
        assertEquals(24 * 3600 * 1000L - 1, end - start)
        assertEquals(14, calendar.get(Calendar.HOUR_OF_DAY))
        assertEquals(start, DateUtils2.parse("2024-03-05", "yyyy-MM-dd"))
        assertEquals(0L, DateUtils2.parse("not a date", "yyyy-MM-dd"))
    }

    @Test
    fun weekMonthAndYearRanges() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 14, 9, 0, 0) }
        assertEquals("2024-02-11", DateUtils2.format(calendar.getWeekFirstDayTime(), "yyyy-MM-dd"))
        assertEquals("2024-02-17", DateUtils2.format(getWeekLastDayTime(calendar), "yyyy-MM-dd"))
        assertEquals("2024-02-01 00:00", DateUtils2.format(getMonthFirstDayTime(calendar), "yyyy-MM-dd HH:mm"))
        assertEquals("2024-02-29 23:59", DateUtils2.format(calendar.getMonthLastDayTime(), "yyyy-MM-dd HH:mm"))
        assertEquals("2024-01-01 00:00", DateUtils2.format(calendar.getYearFirstDayTime(), "yyyy-MM-dd HH:mm"))
        assertEquals("2024-12-31 23:59", DateUtils2.format(getYearLastDayTime(calendar), "yyyy-MM-dd HH:mm"))
    }
}
