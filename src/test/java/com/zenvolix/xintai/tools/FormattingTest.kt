package com.zenvolix.xintai.tools

import android.text.style.RelativeSizeSpan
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
        assertEquals("12.5", 12.5f.formatDecimal(1))
        assertTrue(DecimalFormatter.isNullOrZero(0.0))
    }

    @Test
    fun valuesStandOutFromTheirUnits() {
        val span = "120/80".createScaleFontSpan()
        assertEquals(1.5f, span.getSpans(0, span.length, RelativeSizeSpan::class.java).single().sizeChange)
        assertEquals("0x31", '1'.toHexCode())
    }
}
