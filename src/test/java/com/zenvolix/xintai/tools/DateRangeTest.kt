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
        val end = DateUtils2.dayEnd(calendar)
        assertEquals("2024-03-05 00:00:00", DateUtils2.format(start, "yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-03-05 23:59:59", DateUtils2.formatMillis(end, "yyyy-MM-dd HH:mm:ss"))
        assertEquals(24 * 3600 * 1000L - 1, end - start)
        assertEquals(14, DateUtils2.getHour(calendar))
        assertEquals(start, DateUtils2.parse("2024-03-05", "yyyy-MM-dd"))
        assertEquals(0L, DateUtils2.parseMillis("not a date", "yyyy-MM-dd"))
    }

    @Test
    fun calendarFieldsAreSetInPlace() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 29, 9, 0, 0) }
        calendar.year = calendar.year - 60
        calendar.setHourMinute(18, 5)
        assertEquals("1964-02-29 18:05:00", DateUtils2.format(calendar, "yyyy-MM-dd HH:mm:ss"))
        assertEquals(18, calendar.hourOfDay())
    }
}
