/*
 * Shows the diet plan and sport plan pages in a ViewPager2 with a linked tab strip. The tab labels
 * come from titles, matched by position. Callers open the screen through start, which stores the
 * tab index under the "arg1" extra. initContent reads that index and selects the tab once
 * TabLayoutMediator has created the tabs.
 */
package com.zenvolix.xintai.module.healthSport

import android.content.Context
import android.content.Intent
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ActivityHealthPlanBinding
import app.res.StringResIds

class HealthPlanActivity : CommonActivity<ActivityHealthPlanBinding>() {

    private val titles =
        listOf(
            ResourceUtils.getString(
                StringResIds.diet_plan
            ), ResourceUtils.getString(StringResIds.sport_plan)
        )

    override fun initContent() {
        setAppBarTitleRes(StringResIds.health_plan)
        // titles and fragments2 are both indexed by the same page position, so the two lists must
        // keep the same order and length.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): HealthPlanListFragment {
                return fragments2[position]
            }

            override fun getItemCount(): Int {
                return fragments2.size
            }
        }
        // The boolean arguments are autoRefresh and smoothScroll, so with smoothScroll false,
        // tapping a tab switches pages without animating.
        TabLayoutMediator(binding.healthPlanTabLayout, binding.viewPager2, true, false) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        // This must run after attach(), because the tabs exist only once the mediator has filled
        // them in.
        binding.healthPlanTabLayout.selectTab(
            binding.healthPlanTabLayout.getTabAt(initialTag)
        )
    }

    private val fragments2 by lazy {
        listOf<HealthPlanListFragment>(
            HealthSportTypeZero(),
            HealthSportTypeOne(),
        )
    }

    private val initialTag by lazy {
        // When the extra is missing, this falls back to the first tab, diet plan.
        intent.getIntExtra("arg1", 0)
    }

    companion object {

        fun start(context: Context, initialTag: Int) {
            context.startActivity(
                Intent(
                    context,
                    HealthPlanActivity::class.java
                ).apply {
                    putExtra("arg1", initialTag)
                }
            )
        }
    }

    override fun createBinding(): ActivityHealthPlanBinding =
        ActivityHealthPlanBinding.inflate(layoutInflater)

}
