package com.zenvolix.xintai.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page that switches between its content and the empty/error state pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageStateLayoutTest {

    @Test
    fun errorPageReplacesTheContentUntilShownAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageStateLayout(activity)
        val content = TextView(activity)
        page.addView(content)

        page.showError("network down")
        assertEquals(View.GONE, content.visibility)
        assertEquals("network down", page.findViewById<TextView>(R.id.errorText).text.toString())

        page.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        assertNull(page.findViewById<View>(R.id.errorText))
        assertNotNull(content.parent)
    }
}
