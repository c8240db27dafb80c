/*
 * Shows three guide pages in a ViewPager2 with a circle indicator. Each page is built from the
 * same index in images, titles and describes. The adapter's items are the indices 0 to 2, so the
 * three arrays must stay in step with that list. The start button appears only on the last page.
 * Tapping it records hasShowGuidance in AppConfigMMKV and asks the hosting GuidanceActivity to
 * move on.
 */
package com.zenvolix.xintai.module.launch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import me.relex.circleindicator.CircleIndicator3

class GuidanceFragment : CommonFragment() {

    override fun setViewLayout() = R.layout.fragment_guidance

    private lateinit var pagerAdapter: ListAdapter<Int>

    /**
     * Indices 0 and 1 pick the first two images. Any other index, here 2, falls to the else
     * branch.
     */
    val images = IntArray(3) {
        when (it) {
            0 -> R.mipmap.xintai_img_guide1
            1 -> R.mipmap.xintai_img_guide2
            else -> R.mipmap.xintai_img_guide3
        }
    }

    val titles = IntArray(3) {
        when (it) {
            0 -> R.string.health_monitor
            1 -> R.string.health_algorithm
            else -> R.string.heart_health_housekeeper
        }
    }

    val describes = IntArray(3) {
        when (it) {
            0 -> R.string.xintai_guide_tips_1
            1 -> R.string.xintai_guide_tips_2
            else -> R.string.xintai_guide_tips_3
        }
    }

    override fun initialize() {
        pagerAdapter = object : ListAdapter<Int>(supportActivity, arrayListOf(0, 1, 2)) {
            override fun setViewLayout(type: Int) = R.layout.item_pager_guidance_content

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, index: Int, item: Int) {
                // The lookup uses index rather than item. Both hold the same value because the
                // item list is 0, 1, 2.
                holder.containerView.findViewById<ImageView>(R.id.guidanceImage).setImageResource(images[index])
                holder.containerView.findViewById<TextView>(R.id.guidanceTitle).setText(titles[index])
                holder.containerView.findViewById<TextView>(R.id.guidanceDesc).setText(describes[index])
            }
        }
        requireView().findViewById<ViewPager2>(R.id.guidancePager).adapter = pagerAdapter
        // Set after the adapter, so the indicator is attached to a pager that already holds its
        // three pages.
        requireView()
            .findViewById<CircleIndicator3>(R.id.indicator)
            .setViewPager(requireView().findViewById<ViewPager2>(R.id.guidancePager))
    }

    override fun bindEvent() {
        requireView().findViewById<ViewPager2>(R.id.guidancePager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position 2 is the last page. Paging back from it hides the button again.
                    requireView().findViewById<TextView>(R.id.startUsing)
                        .visibility = if (position == 2) View.VISIBLE else View.GONE
                }
            })
        requireView().findViewById<TextView>(R.id.startUsing).setOnClickListener {
            // The flag is saved first. If the host is not a GuidanceActivity, it stays saved but
            // nothing advances.
            AppConfigMMKV.hasShowGuidance = true
            (supportActivity as? GuidanceActivity)?.next()
        }
    }
}
