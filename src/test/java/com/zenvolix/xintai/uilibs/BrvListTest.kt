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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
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

        val adapter = rv.bindingAdapter
        assertEquals(3, adapter.itemCount)
        assertEquals("father", ItemRvRelationshipBinding.bind(rv.getChildAt(0)).relationCalling.text.toString())
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        assertEquals(listOf("father", "mother", "son"), holders.map { (it.itemView as android.widget.TextView).text.toString() })

        holders[1].itemView.performClick()
        assertEquals("mother", clicked)
    }
}
