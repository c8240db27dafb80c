package com.zenvolix.xintai.uilibs

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvRelationshipBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrvListTest {

    @Test
    fun bindsModelsToTheAppItemLayoutAndReportsClicks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rv = RecyclerView(activity)
        activity.setContentView(rv)
        var clicked: String? = null
        rv.linear().setup {
            addType<String>(R.layout.item_rv_relationship)
            onBind { getBinding<ItemRvRelationshipBinding>().relationCalling.text = getModel<String>() }
            onClick(R.id.relationCalling) { clicked = getModel() }
        }.models = listOf("father", "mother", "son")
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, rv.bindingAdapter.itemCount)
        assertEquals(3, rv.childCount)
        val texts = (0 until rv.childCount).map { ItemRvRelationshipBinding.bind(rv.getChildAt(it)).relationCalling.text.toString() }
        assertEquals(listOf("father", "mother", "son"), texts)

        rv.getChildAt(1).performClick()
        assertEquals("mother", clicked)
    }
}
