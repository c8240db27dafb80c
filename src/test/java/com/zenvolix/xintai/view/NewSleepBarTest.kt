package com.zenvolix.xintai.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.res.ColorRes
import com.zenvolix.xintai.tools.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The sleep card's bar: the night's stages fill the bar's width. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewSleepBarTest {

    @Test
    fun aShorterNightDrawnLaterStillFillsTheBar() {
        val bar = NewSleepBar(Robolectric.buildActivity(Activity::class.java).setup().get())
        bar.measure(View.MeasureSpec.makeMeasureSpec(308, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 308, 40)
        val bitmap = Bitmap.createBitmap(308, 40, Bitmap.Config.ARGB_8888)
        bar.setSleepLine("1".repeat(30))
        bar.draw(Canvas(bitmap))

        // Another night (a recycled card), of 10 minutes of deep sleep: deep sleep to the end.
        bar.setSleepLine("1".repeat(10))
        bitmap.eraseColor(0)
        bar.draw(Canvas(bitmap))
        assertEquals(ResourceUtils.getColor(ColorRes.sleep_deep), bitmap.getPixel(290, 2))
    }

    @Test
    fun aNapIsDrawnInTheNapColour() {
        val bar = NewSleepBar(Robolectric.buildActivity(Activity::class.java).setup().get())
        bar.measure(View.MeasureSpec.makeMeasureSpec(308, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 308, 40)
        val bitmap = Bitmap.createBitmap(308, 40, Bitmap.Config.ARGB_8888)
        // A nap of 5 minutes.
        bar.setNapSleepLine(300)
        bar.draw(Canvas(bitmap))
        assertEquals(ResourceUtils.getColor(ColorRes.sleep_mini), bitmap.getPixel(150, 2))
    }
}
