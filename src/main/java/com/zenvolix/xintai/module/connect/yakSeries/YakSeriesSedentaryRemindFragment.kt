/*
 * Lets the user view and edit the sedentary reminder of a connected Yak-series device. doExtra
 * reads the current LongSitBean from YakSeriesBleService.yakService through a callback bridged
 * into a coroutine, then fills the switch, time labels and interval ruler and syncs the two
 * calendars. The listeners set in bindEvent write each edit straight into that shared bean and
 * mirror it in the views. The save button checks the time range, sends the bean back to the
 * service and closes the screen. Until the read finishes the bean is null, so edits made before
 * then change only the views.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.lannozo.yak.sdk.bean.LongSitBean
import com.lannozo.yak.sdk.listener.YakLongSitListener
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.hourOfDay
import com.jstudio.jkit.minute

import java.util.Calendar

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.delay

class YakSeriesSedentaryRemindFragment : CommonFragment() {

    /**
     * Shared by every listener below and sent as-is on save; it stays null until the device read
     * in doExtra succeeds.
     */
    private var longSitBean: LongSitBean? = null

    /**
     * Hold the picked start and end times; they seed the time pickers and are compared on save.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.sedentary_remind_setting)
    }

    override fun setViewLayout(): Int = R.layout.fragment_yak_series_long_seat

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressedSupport() }
        requireView().findViewById<SwitchMaterial>(R.id.remindSwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                changeEnableStyle(isChecked)
                // Safe-call: before data is loaded, toggling only restyles the views and nothing
                // is recorded.
                longSitBean?.isOpen = isChecked
            }
        requireView().findViewById<LinearLayout>(R.id.startLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCalendar) {
                // The picker result replaces the whole calendar instant, and the bean then takes
                // only its hour and minute.
                startCalendar.timeInMillis = it.time
                longSitBean?.startHour = startCalendar.hourOfDay
                longSitBean?.startMinute = startCalendar.minute
                requireView().findViewById<TextView>(R.id.startTime).text =
                    "${f(startCalendar.hourOfDay)}:${f(startCalendar.minute)}"
            }
        }
        requireView().findViewById<LinearLayout>(R.id.endLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCalendar) {
                endCalendar.timeInMillis = it.time
                longSitBean?.endHour = endCalendar.hourOfDay
                longSitBean?.endMinute = endCalendar.minute
                requireView().findViewById<TextView>(R.id.endTime).text =
                    "${f(endCalendar.hourOfDay)}:${f(endCalendar.minute)}"
            }
        }
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setOnValueChangedListener {
                requireView().findViewById<TextView>(R.id.minute).text = it.toInt().toString()
                // The ruler reports a Float that is truncated, so 29.8 is stored and shown as 29
                // minutes.
                longSitBean?.interval = it.toInt()
            }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The range is checked only while the reminder is on. For example, start 22:00 and end
            // 08:00 on the same day is rejected, while a switched-off reminder saves with any
            // times.
            if (longSitBean?.isOpen == true && startCalendar.timeInMillis >= endCalendar.timeInMillis) {
                ToastKit.show(R.string.start_or_end_time_error)
                return@setOnClickListener
            }
            lifecycleScope.runTask {
                showProgressDialog(R.string.operating)
                // With no device service the write is skipped and the screen stays open.
                val service = YakSeriesBleService.yakService ?: run {
                    dismissProgressDialog()
                    return@runTask
                }
                service.setLongSitData(longSitBean)
                delay(300)
                // The screen is popped before the dialog is dismissed and the success toast is
                // shown.
                supportActivity.onBackPressedSupport()
                dismissProgressDialog()
                showIconToast(R.string.operate_success, R.drawable.ic_done)
            }
        }
    }

    override fun doExtra() {
        lifecycleScope.runTask {
            showProgressDialog(R.string.loading)
            // Resumes with null when no device service is available
            longSitBean = suspendCoroutine {
                YakSeriesBleService.yakService?.readLongSitData(YakLongSitListener { longSitBean ->
                    it.resume(longSitBean)
                })
                    ?: it.resume(null)
            }
            LogKit.i("${this.javaClass.simpleName}", "$longSitBean")
            dismissProgressDialog()
            longSitBean?.let {
                requireView().findViewById<SwitchMaterial>(R.id.remindSwitch).isChecked = it.isOpen
                changeEnableStyle(it.isOpen)
                requireView().findViewById<TextView>(R.id.startTime).text =
                    "${f(it.startHour)}:${f(it.startMinute)}"
                requireView().findViewById<TextView>(R.id.endTime).text =
                    "${f(it.endHour)}:${f(it.endMinute)}"
                requireView().findViewById<RulerView>(R.id.intervalRulerView).value =
                    it.interval.toFloat()
                // Calendars are aligned with the device values so the pickers open on them and the
                // save check compares them.
                startCalendar.hourOfDay = it.startHour
                startCalendar.minute = it.startMinute
                endCalendar.hourOfDay = it.endHour
                endCalendar.minute = it.endMinute
            } ?: run {
                ToastKit.show(R.string.no_data)
                supportActivity.onBackPressedSupport()
            }
        }
    }

    /**
     * Zero-pads single digits for HH:mm labels: 7 becomes "07", and 12 stays "12".
     */
    fun f(num: Int): String = if (num < 10) "0$num" else num.toString()

    /**
     * Disabled rows are dimmed to half opacity and stop taking input; the switch itself is left
     * out so it can turn them back on.
     */
    private fun changeEnableStyle(isEnable: Boolean) {
        val alpha = if (isEnable) 1f else 0.5f
        listOf(
            requireView().findViewById<LinearLayout>(R.id.startLayout),
            requireView().findViewById<LinearLayout>(R.id.endLayout),
            requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout),
            requireView().findViewById<RulerView>(R.id.intervalRulerView)
        ).forEach {
            it.isEnabled = isEnable
            it.alpha = alpha
        }
    }
}
