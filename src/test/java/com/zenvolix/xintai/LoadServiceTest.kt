package com.zenvolix.xintai

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jstudio.loadinglayout.Callback
import com.jstudio.loadinglayout.LoadSir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadServiceTest {

    class Loading : Callback() {
        override fun onCreateView() = R.layout.view_loadsir_list_loading
    }

    class Empty : Callback() {
        override fun onCreateView() = R.layout.view_loadsir_list_empty
    }

    @Test
    fun switchesFromLoadingToEmptyToContent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val content = TextView(activity)
        root.addView(content)
        activity.setContentView(root)
        LoadSir.create().addCallback(Loading()).addCallback(Empty()).buildDefault()

        val service = LoadSir.getDefault().register(content)
        service.showCallback(Loading::class.java)
        val loadingPage = root.findViewById<View>(R.id.loadingImage)!!.parent as View
        assertEquals(Loading::class.java, service.currentCallback)
        assertEquals(View.VISIBLE, loadingPage.visibility)
        assertEquals(View.INVISIBLE, content.visibility)

        service.setCallBack(Empty::class.java) { _, view -> view.findViewById<TextView>(R.id.emptyText)!!.text = "none" }
        service.showCallback(Empty::class.java)
        val emptyText = root.findViewById<TextView>(R.id.emptyText)!!
        assertEquals("none", emptyText.text.toString())
        assertEquals(View.VISIBLE, (emptyText.parent as View).visibility)
        assertEquals(View.GONE, loadingPage.visibility)

        service.showSuccess()
        assertNull(service.currentCallback)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, (emptyText.parent as View).visibility)
    }
}
