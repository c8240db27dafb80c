/*
 * Hosts the S-series device settings in one fragment container and closes itself once the
 * service's connection state leaves the completed state. It also converts between "HH:mm" text,
 * hour and minute numbers, and epoch milliseconds on today's date. The drink-setting closures
 * reach these helpers through the fragment's settingsActivity.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar

class SSeriesDeviceSettingsActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SSeriesDeviceSettingsActivity::class.java
                )
            )
        }

    }

    override fun setViewLayout() = R.layout.activity_fragment_container


    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, SSeriesDeviceSettingsFragment())
    }

    override fun bindEvent() {
        BaseService.liveConnectingDeviceState.observe(this) {
            // 139 is the connected state reported by the service
            if (it == null || it != BaseService.CONNECT_STATE_COMPLETE) {
                if (!isFinishing) {
                    finish()
                }
                ToastKit.show(R.string.device_disconnected)
            }
        }
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            // 共享元素返回
            ActivityCompat.finishAfterTransition(this)
        }
    }

    fun getHourByTime(time: String): Int {
        // Reads characters 0–1 of "HH:mm", so "07:30" gives 7; text that is too short or not
        // numeric throws.
        return time.subSequence(0, 2).toString().toInt()
    }

    fun getMinuteByTime(time: String): Int {
        return time.subSequence(3, 5).toString().toInt()
    }

    fun getTime(hour: Int, minute: Int): String {
        // Zero-pads each part below 10, so (7, 5) gives "07:05" and (12, 30) gives "12:30"; there
        // is no range check.
        val result = "${if (hour < 10) {
            "0$hour"
        } else {
            "$hour"
        }}:${if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }}"
        return result
    }

    fun getTimeInMillis(time: String): Long {
        val hour = getHourByTime(time)
        val minute = getMinuteByTime(time)
        // Keeps today's date and sets the parsed hour and minute, so the result compares correctly
        // only with other times taken on today's date.
        val current = Calendar.getInstance()
        TimeKit.setHourOfDay(current, hour)
        TimeKit.setMinute(current, minute)
        return current.timeInMillis
    }
}
