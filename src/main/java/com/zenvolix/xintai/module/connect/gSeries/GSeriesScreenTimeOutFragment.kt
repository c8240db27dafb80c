/*
 * Screen for setting the screen-on timeout. The BLE service's screen-setting LiveData fills the
 * ruler's bounds and current value, and ruler changes update the label. Save checks the chosen
 * value against the latest bounds, sends it through GSeriesBleService, and closes the screen.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit

class GSeriesScreenTimeOutFragment : CommonFragment() {

    /**
     * Defaults of 3 and 30 act as bounds until the first screen setting arrives, and are then
     * replaced by the device-reported limits.
     */
    var min = 3f
    var max = 30f

    override fun initialize() {
        setAppBarTitle(R.string.screen_on_timeout)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Bound to this fragment's lifecycle, so updates stop once it is destroyed. Each emission
        // resets the ruler to the device's current value.
        GSeriesBleService.liveScreenSetting.observe(this@GSeriesScreenTimeOutFragment){
            min = it.minDuration.toFloat()
            max = it.maxDuration.toFloat()
            val value = it.currentDuration
            requireView().findViewById<RulerView>(R.id.secondsRulerView)
                .setValue(min, max, value.toFloat(), 1f,5)
            requireView().findViewById<TextView>(R.id.second).text = value.toString()
        }

        // Shows the ruler value truncated to an integer, for example 12.7 displays as 12.
        requireView().findViewById<RulerView>(R.id.secondsRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.second).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val minute=   requireView().findViewById<RulerView>(R.id.secondsRulerView).currentValue.toInt()
            // The truncated value must lie within the current min and max. With max 30, a value of
            // 31 returns silently, with no toast and the screen left open.
            if (minute > max || minute < min) {
                return@setOnClickListener
            }
            GSeriesBleService.configScreenTime(minute)
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }


    override fun setViewLayout(): Int {
        return R.layout.fragment_screen_time_out_setting
    }
}
