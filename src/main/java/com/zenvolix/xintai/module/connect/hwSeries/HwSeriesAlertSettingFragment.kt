/*
 * Shows one alarm setting of the wearable and lets the user change it. The type passed in "arg1"
 * picks the query key, set key and ruler range for low heart rate, high heart rate or blood
 * oxygen. doExtra reads the current switch and threshold through HwSeriesBleService.query and
 * loads them into the switch and ruler. The save button then writes both back through
 * HwSeriesBleService.set. An empty or unrecognised type closes the screen.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.jsonObjectOf
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import org.json.JSONObject

class HwSeriesAlertSettingFragment : CommonFragment() {
    companion object {
        /**
         * These values are matched exactly against the "arg1" argument in both when blocks, so a
         * caller must pass one of them verbatim.
         */
        const val TYPE_LOW_HEART_RATE = "低心率告警"
        const val TYPE_HIGH_HEART_RATE = "高心率告警"
        const val TYPE_ABNORMAL_BLOOD_OXYGEN = "血氧异常告警"
    }

    /**
     * Becomes true only after a successful device query has filled the ruler, so a save tap before
     * that sends nothing.
     */
    private var getWearData = false
    private val type by lazy { arguments?.getString("arg1", "") ?: "" }
    private val title by lazy { arguments?.getString("arg2", "") ?: "" }
    private val unit by lazy { arguments?.getString("arg3", "") ?: "" }

    override fun initialize() {
        setAppBarTitle(title)
        requireView().findViewById<TextView>(R.id.tvTips)?.post { requireView().findViewById<TextView>(R.id.tvTips).text = title }
        requireView().findViewById<TextView>(R.id.alertValueUnit).text = unit

        // doExtra also pops for any type that is not one of the three constants.
        if (type.isEmpty()) pop()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // The label shows the ruler value truncated to an Int, which is the same value that save
        // sends.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener { value ->
            requireView().findViewById<TextView>(R.id.highAlertValue).text = value.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            if (!getWearData) return@setOnClickListener

            val value = requireView().findViewById<RulerView>(R.id.highValueRulerView).getCurrentValue().toInt()
            // The device payload encodes the switch as 1 for on and 0 for off.
            val switch = if (requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked) 1 else 0
            val hwSet = when (type) {
                TYPE_LOW_HEART_RATE -> HwSeriesBleService.hwSet_minHeartRateAlarm
                TYPE_HIGH_HEART_RATE -> HwSeriesBleService.hwSet_maxHeartRateAlarm
                TYPE_ABNORMAL_BLOOD_OXYGEN -> HwSeriesBleService.hwSet_bloodOxygenAlarm
                else -> return@setOnClickListener
            }

            runTask({
                val result = HwSeriesBleService.set(hwSet, jsonObjectOf("switch" to switch, "threshold" to value))
                // first of the result Pair marks success, and the error text is read from second
                // via error().
                if (result.first) {
                    showIconToast(R.string.save_successful, R.drawable.ic_done)
                    // The screen closes only on success, so after a failure the user stays here
                    // and can retry.
                    pop()
                } else
                    ToastKit.show(result.error())
            }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
        }
    }

    override fun doExtra() {
        lifecycleScope.runTask({
            val hwQuery: Pair<JSONObject, String>?
            var minValue = 0f
            var maxValue = 0f
            when (type) {
                TYPE_LOW_HEART_RATE -> {
                    hwQuery = HwSeriesBleService.hwQ_minHeartRateAlarm
                    minValue = 40f
                    maxValue = 50f
                }
                TYPE_HIGH_HEART_RATE -> {
                    hwQuery = HwSeriesBleService.hwQ_maxHeartRateAlarm
                    minValue = 100f
                    maxValue = 150f
                }
                TYPE_ABNORMAL_BLOOD_OXYGEN -> {
                    hwQuery = HwSeriesBleService.hwQ_bloodOxygenAlarm
                    minValue = 75f
                    maxValue = 90f
                }
                else -> {          // 跳出runTask
                    hwQuery = null
                }
            }
            // default to the middle of the range when the alarm is off
            var threshold = (maxValue + minValue) / 2
            // For an unknown type the screen closes before any query is sent.
            if (hwQuery == null) {
                pop()
                return@runTask
            }

            val result = HwSeriesBleService.query(hwQuery)
            if (result.first) {
                val json = result.second as JSONObject
                // When the alarm is off, the stored threshold is ignored and the ruler keeps the
                // midpoint.
                if (json.getInt("switch") == 0)
                    requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = false
                else {
                    // The device threshold is passed to the ruler as it is, with no clamping to
                    // minValue and maxValue here.
                    threshold = json.getInt("threshold").toFloat()
                    requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = true
                }

                requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(minValue, maxValue, threshold, 1f, 10)
                getWearData = true
            } else {
                // A failed query shows its error text and leaves the screen, so getWearData stays
                // false.
                ToastKit.show(result.error())
                pop()
            }
        })

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_hw_series_alert_setting
    }

}
