/*
 * Collects height, weight and waist (sent as m62) on three ruler views, seeds them from the stored
 * user, and submits them through the hosting SetPersonalInfoActivity. The rulers are the shared
 * state: doExtra sets their range and starting value, the change listeners mirror each value into
 * a text label, and the submit handler reads all three. Only a true result from the activity's
 * update moves on to the home screen and closes the activity.
 */
package com.zenvolix.xintai.module.launch

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.interceptParentEvent
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.jstudio.jkit.UIKit

import kotlin.math.max
import kotlin.math.min

class SetPersonalInfo2Fragment : CommonFragment() {
    /**
     * The cast is lazy, so it runs on first use, and it throws ClassCastException if the fragment
     * is hosted by any other activity type.
     */
    private val setPersonalInfoActivity by lazy {
        supportActivity as SetPersonalInfoActivity
    }

    override fun setViewLayout(): Int = R.layout.fragment_personal_info_2

    override fun initialize() {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
            .expandedTitleMarginStart = UIKit.dp2px(supportActivity, 30)
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).title =
            getString(R.string.complete_information)
        requireView().findViewById<ImageView>(R.id.waistTipImage)?.run {
            // keep the tip image's height proportional to its laid-out width
            post {
                // Inside post the view has been laid out, so its width is non-zero; reassigning
                // layoutParams requests a new layout with the new height.
                requireView().findViewById<ImageView>(R.id.waistTipImage).layoutParams.run {
                    height =
                        (requireView().findViewById<ImageView>(R.id.waistTipImage).width * 0.53582554).toInt()
                    requireView().findViewById<ImageView>(R.id.waistTipImage).layoutParams =
                        this
                }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            pop()
        }
        requireView().findViewById<TextView>(R.id.submit).setOnClickListener {
            // The job runs in the fragment's lifecycleScope, so it is tied to the fragment's
            // lifecycle.
            lifecycleScope.runTask {
                // Each ruler's Float value is converted to Double before it goes into the map; the
                // waist value is sent under the key m62.
                if (setPersonalInfoActivity.updatePersonalInfo2(hashMapOf(
                        "height" to requireView().findViewById<RulerView>(R.id.rulerHeight).currentValue.toDouble(),
                        "weight" to requireView().findViewById<RulerView>(R.id.rulerWeight).currentValue.toDouble(),
                        "m62" to requireView().findViewById<RulerView>(R.id.rulerWaist).currentValue.toDouble(),
                    )
                )) {
                    // This runs only when updatePersonalInfo2 returns true; on false the user
                    // stays on this screen.
                    navigateToHome(supportActivity, true)
                    supportActivity.finish()
                }
            }
        }
        // The label shows the value truncated, so 172.6 reads as 172.
        requireView().findViewById<RulerView>(R.id.rulerHeight).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.heightText).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.rulerWeight).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.weightText).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.rulerWaist).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.waistText).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.rulerHeight).interceptParentEvent()
        requireView().findViewById<RulerView>(R.id.rulerWeight).interceptParentEvent()
        requireView().findViewById<RulerView>(R.id.rulerWaist).interceptParentEvent()
    }

    override fun doExtra() {
        // set up the rulers from the stored user, falling back to defaults for unset values
        UserConfigMMKV.user?.run {
            // The first argument always comes out as 100: min(100, 80) is 80 and is raised to 100,
            // while min(100, 180) is already 100.
            val heightMinimum = min(100.0f, height.toFloat())
            // The second argument grows past 250 only when the stored height is larger, so 260
            // gives 260. A stored 0.0 counts as unset and starts the ruler at 170.
            requireView().findViewById<RulerView>(R.id.rulerHeight)
                .setValue(if (heightMinimum < 100.0f) 100.0f else heightMinimum,
                    max(250.0f, height.toFloat()),
                    if (height == 0.0) 170.0f else height.toFloat(),
                    1.0f,
                    10)
            // The weight and waist rulers follow the same rules, with a floor of 30 and ceilings
            // of 200 and 300.
            val weightMinimum = min(30.0f, weight.toFloat())
            requireView().findViewById<RulerView>(R.id.rulerWeight)
                .setValue(if (weightMinimum < 30.0f) 30.0f else weightMinimum,
                    max(200.0f, weight.toFloat()),
                    if (weight == 0.0) 45.0f else weight.toFloat(),
                    1.0f,
                    10)
            val waistMinimum = min(30.0f, m62.toFloat())
            requireView().findViewById<RulerView>(R.id.rulerWaist)
                .setValue(if (waistMinimum < 30.0f) 30.0f else waistMinimum,
                    max(300.0f, m62.toFloat()),
                    if (m62 == 0.0) 80.0f else m62.toFloat(),
                    1.0f,
                    10)
        }
    }
}
