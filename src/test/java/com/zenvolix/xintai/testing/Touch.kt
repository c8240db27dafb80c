package com.zenvolix.xintai.testing

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Taps the view where its window draws it, as a finger does: the page is scrolled to it, then a
 * press and a release at its centre go to the window's root. A view too small for a fingertip to
 * find (under 8 dp either way) can't be tapped; one the page can't bring onto the screen or one
 * under another is not the view that gets the tap.
 */
fun View.tap() {
    idle() // the window lays its views out
    val fingertip = 8 * resources.displayMetrics.density
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
    check(width >= fingertip && height >= fingertip) { "$name is ${width}x$height px, too small to tap" }
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    idle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    val time = SystemClock.uptimeMillis()
    rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/**
 * Waits, as a user does before tapping it, until the view shows: while a page loads, its loading
 * state (LoadSir's ListLoadingCallback) hides the content and takes the taps.
 */
fun <T : View> T.waitUntilShown(): T = apply { waitUntil("$this to show") { isShown } }
