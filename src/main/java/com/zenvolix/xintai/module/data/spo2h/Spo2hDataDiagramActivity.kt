/*
 * Shows one day of blood-oxygen readings for a device as a bar chart and reports the touched bar's
 * time, value and severity label. showContent packs the start day and device ids into intent
 * extras, which lazy properties read back. initialize styles the chart and moves dayCalendar to
 * that start day. doExtra then calls onSetDate, which fetches data for dayCalendar and refreshes
 * the date text and next-day button. Chart selection feeds setTouchInfo.
 */
package com.zenvolix.xintai.module.data.spo2h

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Spo2h
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.setSpo2hDailyChartStyle
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import kotlinx.coroutines.Job
import java.util.Calendar

class Spo2hDataDiagramActivity : CommonActivity() {

    var loadChartJob: Job? = null

    /**
     * Read once on first access; falls back to 0 if the extra is absent, though showContent always
     * supplies it, defaulting to the launch time.
     */
    private val latestDateWithData by lazy {
        intent.getLongExtra("arg1", 0L)
    }

    val deviceModelDuid: String by lazy {
        intent.getStringExtra("arg2") ?: ""
    }

    val deviceUuid: String by lazy {
        intent.getStringExtra("arg3") ?: ""
    }

    /**
     * Captured when the activity is created; onSetDate compares the shown day against it to decide
     * whether moving forward is allowed.
     */
    private val nowCalendar = Calendar.getInstance()

    val dayCalendar: Calendar = Calendar.getInstance()

    /**
     * Recomputed from dayCalendar on every read, so it always matches the currently shown day.
     */
    val dayStr: String get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    override fun setViewLayout(): Int = R.layout.activity_spo2h_data_diagram

    override fun initialize() {
        setAppBarTitle(R.string.spo2h)
        val dailyChart = findViewById<BarChart>(R.id.chartDaily)
        setSpo2hDailyChartStyle(this, dailyChart, null)

        // dayCalendar must hold this day before onSetDate reads it in doExtra.
        dayCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<ImageView>(R.id.previousDate).setOnClickListener { previous() }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener { pickDate() }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener { next() }
        findViewById<BarChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Entries whose data is not a Spo2h, including null data, show the empty
                // placeholder.
                val spo2h = e.data as? Spo2h
                if (spo2h == null) {
                    setTouchInfo("--:--", "--")
                } else {
                    // The average is truncated, so 96.7 is shown as "96".
                    setTouchInfo(
                        TimeKit.toPatternString(spo2h.recordTime, "HH:mm"),
                        "${spo2h.avgValue.toInt()}"
                    )
                }
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
    }

    override fun doExtra() {
        onSetDate()
    }

    fun onSetDate() {
        // Both ids come straight from the intent and may be empty strings.
        fetchDailyData(deviceModelDuid, deviceUuid)
        findViewById<TextView>(R.id.selectedDate).text = dayStr
        // Disabled while today is shown, so the user cannot page to a future day.
        findViewById<ImageView>(R.id.nextDate).isEnabled = !TimeKit.isSameDay(nowCalendar, dayCalendar)
    }

    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
        // non-numeric content ("--") falls through to the hidden label
        val value = content.runCatching { toInt() }.getOrDefault(-1)
        val labelView = findViewById<TextView>(R.id.label)
        // Shown up front so that only the last branch hides it.
        UIKit.visible(labelView)
        // Bands are tested top down. With minSpo2h at 95, a value of 97 is normal, 93 is low, 85
        // is anoxia, 50 is severe and the placeholder's -1 hides the label. If minSpo2h is 90 or
        // lower, the low band is never reached.
        if (value >= UserConfigMMKV.minSpo2h) {
            findViewById<TextView>(R.id.label).setText(R.string.normal)
            findViewById<TextView>(R.id.label).setBackgroundResource(R.drawable.shape_normal_label)
            findViewById<TextView>(R.id.label).setTextColor(forColor(R.color.label_normal))
        } else if (value >= 90) {
            findViewById<TextView>(R.id.label).setText(R.string.spo2h_low)
            findViewById<TextView>(R.id.label).setBackgroundResource(R.drawable.shape_warning_label)
            findViewById<TextView>(R.id.label).setTextColor(forColor(R.color.label_4))
        } else if (value >= 80) {
            findViewById<TextView>(R.id.label).setText(R.string.anoxia)
            findViewById<TextView>(R.id.label).setBackgroundResource(R.drawable.shape_warning_label)
            findViewById<TextView>(R.id.label).setTextColor(forColor(R.color.label_warning))
        } else if (value > 0) {
            findViewById<TextView>(R.id.label).setText(R.string.severeHypoxia)
            findViewById<TextView>(R.id.label).setBackgroundResource(R.drawable.shape_error_label)
            findViewById<TextView>(R.id.label).setTextColor(forColor(R.color.label_error))
        } else {
            UIKit.gone(findViewById<TextView>(R.id.label))
        }
    }

    companion object {
        fun showContent(
            context: Context,
            latestDateWithData: Long = System.currentTimeMillis(),
            deviceModelDuid: String = "",
            deviceUuid: String = ""
        ) {
            // The extra keys must match the ones the lazy properties read.
            val intent = Intent(context, Spo2hDataDiagramActivity::class.java)
            intent.putExtra("arg1", latestDateWithData)
            intent.putExtra("arg2", deviceModelDuid)
            intent.putExtra("arg3", deviceUuid)
            context.startActivity(intent)
        }
    }
}
