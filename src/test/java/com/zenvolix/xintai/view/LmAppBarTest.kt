package com.zenvolix.xintai.view

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.zenvolix.xintai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screens' title bar: shows the title it is given and its back icon leaves the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LmAppBarTest {

    @Test
    fun showsTitleAndBackFinishesTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.activity_cvd_intro, null)
        val appBar = root.findViewById<LmAppBar>(R.id.lmAppBar)

        appBar.setTitle("CVD")
        appBar.findViewById<android.view.View>(R.id.appBack).performClick()

        assertEquals("CVD", appBar.findViewById<TextView>(R.id.appTitle).text.toString())
        assertTrue(activity.isFinishing)
    }
}
