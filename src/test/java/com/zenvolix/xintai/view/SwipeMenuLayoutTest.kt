package com.zenvolix.xintai.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A list row with a delete button behind it: a swipe to the left past half the button opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwipeMenuLayoutTest {

    @Test
    fun swipeLeftRevealsTheMenu() {
        val row = rowWithMenu()
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 400, row.measuredHeight)

        val t = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350f, 40f, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300f, 40f, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 260f, 40f, 0),
            MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 260f, 40f, 0)
        ).forEach { row.dispatchTouchEvent(it) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        row.computeScroll()

        assertEquals(120, row.scrollX)
    }

    @Test
    fun aScrollTheListTakesOverIsNoTap() {
        val row = rowWithMenu()
        var taps = 0
        row.setOnClickListener { taps++ }

        // A finger goes down on the closed row, then the list scrolls and cancels the row's touch.
        val t = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 40f, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 200f, 40f, 0)
        ).forEach { row.dispatchTouchEvent(it) }

        assertEquals(0, taps)
    }

    /** A 400 px row on screen with its 120 px delete button behind it. */
    private fun rowWithMenu(): SwipeMenuLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = SwipeMenuLayout(activity)
        row.addView(TextView(activity), ViewGroup.LayoutParams(400, 80))
        row.addView(TextView(activity).apply { text = "delete" }, ViewGroup.LayoutParams(120, 80))
        activity.setContentView(row)
        return row
    }
}
