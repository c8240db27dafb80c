package com.zenvolix.xintai.view

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home bottom bar: lists its tabs, and the last tab ("更多") opens the panel of more tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XtBottomTabLayoutTest {

    @Test
    fun moreTabOpensThePanel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bar = XtBottomTabLayout(activity)
        activity.setContentView(bar)
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = bar.findViewById<RecyclerView>(R.id.rvBottomTab)
        assertEquals(5, tabs.adapter!!.itemCount)
        val more = tabs.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals("更多", more.findViewById<android.widget.TextView>(R.id.title).text.toString())

        more.performClick()

        assertTrue(bar.findViewById<View>(R.id.morePanel).visibility == View.VISIBLE)
        assertTrue(bar.findViewById<View>(R.id.dimView).visibility == View.VISIBLE)
    }
}
