package me.yokeyword.fragmentation

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportActivityTest {

    class ResultFragment : SupportFragment() {
        var result: Pair<Int, Bundle?>? = null
        override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
            result = requestCode to data
        }
    }

    @Test
    fun startPopsOnBackAndRootBackFinishes() {
        val activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fm = activity.supportFragmentManager

        val root = ResultFragment()
        activity.loadRootFragment(container.id, root)
        fm.executePendingTransactions()
        val second = SupportFragment()
        root.startForResult(second, 7)
        fm.executePendingTransactions()
        assertEquals(2, fm.backStackEntryCount)
        assertTrue(root.isHidden)

        second.setFragmentResult(ISupportFragment.RESULT_OK, Bundle().apply { putString("k", "v") })
        activity.onBackPressedDispatcher.onBackPressed()
        fm.executePendingTransactions()
        assertEquals(1, fm.backStackEntryCount)
        assertEquals(7, root.result?.first)
        assertEquals("v", root.result?.second?.getString("k"))
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
