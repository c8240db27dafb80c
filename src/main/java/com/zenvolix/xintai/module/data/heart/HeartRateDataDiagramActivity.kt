/*
 * Shows one day's heart-rate readings as a line chart, and lets the user step back or forward by a
 * day or pick a date. The launch extras give the starting day and the device identifiers.
 * dayCalendar holds the shown day, and every date change goes through onSetDate, which starts a
 * reload and refreshes the date label and the next button. Selecting a point shows its time and
 * average, and loadChartJob keeps the running load so that a newer one can cancel it.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.tools.setHeartRateDailyChartStyle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.TimeKit
import kotlinx.coroutines.Job
import java.util.Calendar

class HeartRateDataDiagramActivity : CommonActivity() {

    companion object {
        /**
         * Puts the three values under positional extra keys, which the lazy properties below read
         * back. The defaults open on the current time with empty device identifiers.
         */
        fun showContent(
            context: Context,
            latestDateWithData: Long = System.currentTimeMillis(),
            deviceModelDuid: String = "",
            deviceUuid: String = "",
        ) {
            val intent = Intent(context, HeartRateDataDiagramActivity::class.java)
            intent.putExtra("arg1", latestDateWithData)
            intent.putExtra("arg2", deviceModelDuid)
            intent.putExtra("arg3", deviceUuid)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing. Because initialize copies this into dayCalendar,
     * the shown day would then start at epoch time.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg1", 0) }
    val deviceModelDuid by lazy { intent.getStringExtra("arg2") ?: "" }
    val deviceUuid by lazy { intent.getStringExtra("arg3") ?: "" }
    override fun setViewLayout(): Int {
        return R.layout.activity_heart_rate_diagram
    }

    override fun initialize() {
        setAppBarTitle(R.string.heart_rate)
        setHeartRateDailyChartStyle(this, findViewById(R.id.chartDaily), null)
        // Only sets the shown day; the first load happens later, when doExtra calls onSetDate.
        dayCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
            onSetDate()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            onSetDate()
        }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            pickDate()
        }
        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }

            override fun onValueSelected(e: Entry, h: Highlight) {
                // Entries built by fillHeartRateDiagramData carry their HeartRate as data, and
                // anything else shows placeholders. The average is cut by toInt, so 72.9 shows as
                // 72.
                val data = (e.data as? HeartRate)
                if (data == null) {
                    setTouchInfo("--:--", "--")
                } else {
                    setTouchInfo(
                        TimeKit.toPatternString(data.recordTime, "HH:mm"),
                        data.avgValue.toInt().toString()
                    )
                }
            }
        })
    }

    override fun doExtra() {
        onSetDate()
    }

    fun onSetDate() {
        fetchDailyData(deviceModelDuid, deviceUuid)
        findViewById<TextView>(R.id.selectedDate).text = dayStr
        // Disables stepping forward once the shown day falls on the same calendar day as
        // nowCalendar.
        findViewById<ImageView>(R.id.nextDate).isEnabled = !TimeKit.isSameDay(nowCalendar, dayCalendar)
    }

    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }

    /**
     * Captured once when the activity is created and never updated, so the next-button check
     * always compares against that moment.
     */
    private val nowCalendar = Calendar.getInstance()
    val dayCalendar = Calendar.getInstance()
    val dayStr: String get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    /**
     * Holds the current fetch so fetchDailyData can cancel it before starting another. This keeps
     * a slow earlier response from drawing over a newer date.
     */
    var loadChartJob: Job? = null
}
