/*
 * Shows one day of sleep respiratory-rate readings as a line chart, with placeholder pages for
 * when there is no device or no data. showContent packs a history flag and a starting timestamp
 * into the intent, and lazy properties read them back. initialize registers the chart area with
 * LoadSir, styles the chart, sets up two placeholder pages and moves dayCalendar to the starting
 * timestamp. bindEvent wires the date controls and chart selection, and doExtra passes
 * onSetDateAndData to showCorrectLoadSir along with the history and device-support flags.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SleepRespiratoryRate
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setSleepDailySimpleDataChartStyle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.coroutines.Job

class SleepRespiratoryRateDataActivity : CommonActivity() {
    lateinit var loadService: LoadService<Any>
    /**
     * This is read from the "arg1" extra on first use and is false when the activity was started
     * without that extra.
     */
    private val hasHistoryData: Boolean by lazy {
        intent.getBooleanExtra("arg1", false)
    }

    /**
     * This is read from the "arg2" extra and is 0 when the extra is absent, which would move
     * dayCalendar to the Unix epoch.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg2", 0)
    }

    private val nowCalendar: Calendar = Calendar.getInstance()

    val dayCalendar: Calendar = Calendar.getInstance()

    /**
     * This is recomputed on every read, so it follows any change to dayCalendar as a zero-padded
     * year-month-day string.
     */
    val dayStr: String
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")


    var loadChartJob: Job? = null


    override fun initialize() {
        setAppBarTitle(forString(R.string.breath_rate))
        // Because only chartAndDataLayout is wrapped, placeholder pages replace the chart and data
        // area while the app bar and date controls stay visible.
        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))
        setSleepDailySimpleDataChartStyle(this, findViewById<LineChart>(R.id.chartDaily), "respiratory", findViewById<NestedScrollView>(R.id.scrollView))

        // This placeholder covers the case of a device that has no data. Its button opens an
        // in-app web page explaining how to turn the feature on.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_breath_rate_data)
            view.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.have_device_no_data_sleep)
            view.findViewById<TextView>(R.id.nextStep).setText(R.string.figure_out_how_to_turn_on)
            view.findViewById<View>(R.id.nextStep).setOnClickListener {
                ShowWebActivity.loadUrl(this, "https://news.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662")
            }
        }

        // This placeholder covers the case of no device. It leaves the description text as the
        // layout provides it, and its button starts QR-code scanning to bind a device.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_breath_rate_data)
            view.findViewById<View>(R.id.nextStep).setOnClickListener {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this)
            }
        }

        // Until this line runs, dayCalendar holds the moment the activity was created. The default
        // from showContent keeps that value close to the current time.
        dayCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<ImageView>(R.id.previousDate).setOnClickListener { this.previous() }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener { this.pickDate() }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener { this.next() }

        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Markers are switched on here, on the first selection, rather than during chart
                // setup.
                findViewById<LineChart>(R.id.chartDaily).setDrawMarkers(true)
                val data = e.data
                // A point whose payload is not a SleepRespiratoryRate shows dashes instead of
                // failing a cast.
                if (data !is SleepRespiratoryRate) {
                    setTouchInfo("--:--", "--")
                } else {
                    // The record time is shown as 24-hour hours and minutes, and value1 is shown
                    // as plain text.
                    setTouchInfo(TimeKit.toPatternString(data.recordTime, "HH:mm"), "${data.value1}")
                }
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }

        })
    }

    override fun doExtra() {
        // The device-support flag comes from DeviceConfigMMKV. The lambda is handed to the helper
        // as the step that loads and labels the current day.
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportRespiratoryRateInNight()) {
            onSetDateAndData()
        }

    }

    /**
     * This calls fetchDailyData first and then updates the selectedDate label from dayStr.
     */
    fun onSetDateAndData() {
        this.fetchDailyData()
        findViewById<TextView>(R.id.selectedDate).text = dayStr
    }

    /**
     * Both the time label and the value label are set together, so they always describe the same
     * chart point.
     */
    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).setText(time)
        findViewById<TextView>(R.id.subModuleData1).setText(content)
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_respiratory_rate_data
    }

    companion object {
        /**
         * With the default values, the screen assumes history exists and opens on the current day.
         */
        fun showContent(context: Context, hasHistoryData: Boolean = true, latestDateWithData: Long = System.currentTimeMillis()) {
            val intent = Intent(context, SleepRespiratoryRateDataActivity::class.java)
            intent.putExtra("arg1", hasHistoryData)
            intent.putExtra("arg2", latestDateWithData)
            context.startActivity(intent)
        }
    }
}
