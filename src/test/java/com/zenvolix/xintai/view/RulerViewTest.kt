package com.zenvolix.xintai.view

import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.zenvolix.xintai.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ruler of the value-input dialog: a slow drag picks the value the centre line ends on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulerViewTest {

    @Test
    fun dragPicksTheSnappedValue() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_ruler, null)
        val ruler = root.findViewById<RulerView>(R.id.rulerView)
        ruler.setValue(30f, 200f, 60f, 0.5f, 10)
        val picked = mutableListOf<Float>()
        ruler.setOnValueChangedListener { picked += it }
        ruler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        ruler.layout(0, 0, 400, ruler.measuredHeight)

        // One gradation is 10dp (10px at mdpi) and 0.5 units: 104px to the left is 10 gradations.
        val t = SystemClock.uptimeMillis()
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 10f, 0))
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 250f, 10f, 0))
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 196f, 10f, 0))
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 196f, 10f, 0))

        assertEquals(65f, ruler.value, 0f)
        assertEquals(65f, picked.last(), 0f)
    }
}
