/*
 * Lets the user pick the watch's low-battery reminder level on a ruler and send it to the device.
 * doExtra seeds the ruler from the cached W-series settings. Each ruler move redraws the
 * percentage label through buildBatteryText. Save reads the ruler again and sends the value with
 * WSeriesNetworkService.setLowBatteryRemindValue inside runTask, with a progress dialog around the
 * call.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit

class WSeriesLowBatterySettingFragment: CommonFragment() {
    override fun setViewLayout(): Int {
        return R.layout.fragment_w_series_low_battery_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.low_battery_value_set)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        // The ruler reports a float; toInt truncates it, so 37.9 is shown as 37.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            buildBatteryText(it.toInt())
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask(this, {
                // The value is read from the ruler at click time, not from the last label update,
                // so both always agree with what the ruler shows.
                WSeriesNetworkService.setLowBatteryRemindValue(requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt())
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    override fun doExtra() {
        // 获取表缓存的数据
        val settings = DeviceConfigMMKV.wSeriesSettings
        // When nothing is cached yet (settings is null), the ruler starts at 10.
        val threshold = settings?.lowbatThreshold ?: 10
        // The ruler runs from 1 to 100 in steps of 1. This is also the range
        // setLowBatteryRemindValue can receive from this screen.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(
            1f,
            100f,
            threshold.toFloat(),
            1f,
            5
        )
    }

    /**
     * Builds text such as "25%": the digits keep full size and only the "%" is scaled to 0.8.
     * start is taken after the digits are appended, so the span covers just the sign. The result
     * is copied into an immutable SpannedString before it is shown.
     */
    private fun buildBatteryText(batteryValue:Int) {
        val tvBatteryAlertValue = requireView().findViewById<TextView>(R.id.batteryLimit)
        val builder = SpannableStringBuilder()
        builder.append("$batteryValue")
        val valueRel = RelativeSizeSpan(0.8f)
        val start = builder.length
        builder.append("%")
        builder.setSpan(valueRel, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvBatteryAlertValue.text = SpannedString(builder)
    }

}
