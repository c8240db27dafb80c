package com.zenvolix.xintai.tools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattingTest {

    @Test
    fun valuesKeepAtMostTheAskedDecimals() {
        assertEquals("72", DecimalFormatter.format(72.0))
        assertEquals("36.6", DecimalFormatter.format(36.55, 1))
        assertEquals("1.25", DecimalFormatter.format(1.249, 2))
        assertEquals("0", DecimalFormatter.format(null))
        assertTrue(DecimalFormatter.isNullOrZero(0.0))
    }

    @Test
    fun chartAxisLabels() {
        assertEquals("08:30", DailyTimeValueFormatter(10).getFormattedValue(51f))
        assertEquals("23:59", DailyTimeValueFormatter(1).getFormattedValue(1439f))
        assertEquals("", DailyTimeValueFormatter(1).getFormattedValue(-1f))
        assertEquals("3", YearMonthValueFormatter().getFormattedValue(2f))
        assertEquals("0x31", '1'.toHexCode())
    }
}
