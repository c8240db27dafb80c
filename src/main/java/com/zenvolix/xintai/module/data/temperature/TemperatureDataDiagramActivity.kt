/*
 * Shows one day of temperature readings on a line chart and lets the user step between days.
 * showContent passes a start time under "arg1". initialize styles the chart and moves dayCalendar
 * to that time, and doExtra then calls onSetDate, which loads that day's data and refreshes the
 * date label and the next button. Tapping a chart point shows that reading's time and rounded
 * average below the chart, with dashes when there is none.
 */
package com.zenvolix.xintai.module.data.temperature

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Temperature
import com.zenvolix.xintai.tools.setXtTemperatureDailyChartStyle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.round
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlinx.coroutines.Job

class TemperatureDataDiagramActivity : CommonActivity() {

    companion object {
        /**
         * time defaults to now, so callers that pass no date open the screen on today.
         */
        fun showContent(context: Context, time: Long = System.currentTimeMillis()) {
            Intent(context, TemperatureDataDiagramActivity::class.java).apply {
                putExtra("arg1", time)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_temperature_data_diagram
    }

    private val nowCalendar: Calendar = Calendar.getInstance()
    /**
     * Read once from the launching intent. A missing extra gives 0, which puts dayCalendar at the
     * epoch.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg1", 0L)
    }

    /**
     * Day being shown; onSetDate reads it for the fetch, the date label and the state of the next
     * button.
     */
    val dayCalendar: Calendar = Calendar.getInstance()


    var loadChartJob: Job? = null

    override fun initialize() {
        setAppBarTitle(R.string.temperature)
        val chartDaily = findViewById<LineChart>(R.id.chartDaily)
        setXtTemperatureDailyChartStyle(this, chartDaily, null)


        dayCalendar.timeInMillis = latestDateWithData

    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            this.previous()
        }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            this.pickDate()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            this.next()
        }

        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {

            override fun onValueSelected(e: Entry, h: Highlight) {
                // Entries with no attached data, or with data that is not a Temperature, fall back
                // to the same placeholders as an empty selection.
                val data = e.data ?: return run {
                    setTouchInfo("--:--", "--")
                }
                if (data is Temperature) {
                    setTouchInfo(
                        TimeKit.toPatternString(data.recordTime, "HH:mm"),
                        data.avgValue.round()
                    )
                } else {
                    setTouchInfo("--:--", "--")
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

    /**
     * Runs after each day change. It fetches data, rewrites the label, and disables next when
     * dayCalendar falls on the same day as nowCalendar, which is captured once when the screen is
     * created.
     */
    fun onSetDate() {
        this.fetchDailyData()
        findViewById<TextView>(R.id.selectedDate).text = getDayStr()
        findViewById<ImageView>(R.id.nextDate).isEnabled = !TimeKit.isSameDay(nowCalendar, dayCalendar)
    }

    fun getDayStr(): String = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }
}
