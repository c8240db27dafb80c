/*
 * Lets the user view and change one numeric setting on an HW-series wearable, chosen by the "arg1"
 * type argument; the maximum exercise heart rate is the only type mapped to device commands.
 * doExtra reads the current value from HwSeriesBleService and loads it into the ruler, with a
 * range based on the user's age. The save button writes the ruler value back and closes the screen
 * on success. Saving is ignored until the read has succeeded, and an empty or unmapped type closes
 * the fragment.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getAge
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import org.json.JSONObject
import kotlin.math.min

class HwSeriesNumberSettingFragment : CommonFragment() {
    /**
     * Becomes true only after the device query succeeds, so a tap on save before then cannot write
     * the ruler's initial value to the device.
     */
    private var getWearData = false
    private val type: String by lazy {
        arguments?.getString("arg1", "") ?: ""
    }
    private val title: String by lazy {
        arguments?.getString("arg2", "") ?: ""
    }

    override fun initialize() {
        setAppBarTitle(title)
        // The tips text is set in a runnable posted to the view's queue, not immediately.
        requireView().findViewById<TextView>(R.id.tvTips)?.post {
            requireView().findViewById<TextView>(R.id.tvTips).text = title
        }
        if (type.isEmpty()) {
            pop()
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            // Shows the ruler value truncated to a whole number, which matches what save sends.
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.saveSetting).apply {
            setOnClickListener {
                if (!getWearData) return@setOnClickListener
                val value = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt()
                // Types without a write command leave cmd null, so the click does nothing.
                val cmd = when (type) {
                    TYPE_MAXIMUM_EXERCISE_HEART_RATE -> HwSeriesBleService.hwSet_maxHeartRate
                    else -> null
                }
                if (cmd != null) {
                    runTask(lifecycleScope) {
                        val result = HwSeriesBleService.set(cmd, value)
                        // first is the success flag; on failure the screen stays open and shows
                        // the error.
                        if (result.first) {
                            ToastKit.show(R.string.save_successful)
                            pop()
                        } else {
                            ToastKit.show(result.error())
                        }
                    }
                }
            }
        }
    }

    override fun doExtra() {
        runTask(lifecycleScope) {
            val cmd: Pair<JSONObject, String>?
            var maxValue = 0f
            var minValue = 0f
            when (type) {
                TYPE_MAXIMUM_EXERCISE_HEART_RATE -> {
                    cmd = HwSeriesBleService.hwQ_maxHeartRate
                    // Ruler range is derived from the age-predicted maximum heart rate
                    val age = (220 - getAge(UserConfigMMKV.user?.birthday)).toDouble()
                    maxValue = min(220f, (age * 1.15).toFloat())
                    minValue = (0.85 * age).toFloat()
                }
                else -> cmd = null
            }
            // A type with no query command has nothing to show, so the screen closes.
            if (cmd == null) {
                pop()
                return@runTask
            }
            val result = HwSeriesBleService.query(cmd)
            if (result.first) {
                val value = result.intResult().toFloat()
                // The ruler uses the age-derived bounds with the device's current value selected,
                // in steps of 1.
                requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(minValue, maxValue, value, 1f, 10)
                getWearData = true
            } else {
                ToastKit.show(result.error())
                pop()
            }
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_hw_series_number_setting

    companion object {
        const val TYPE_MAXIMUM_EXERCISE_HEART_RATE = "最大运动心率"
    }
}
