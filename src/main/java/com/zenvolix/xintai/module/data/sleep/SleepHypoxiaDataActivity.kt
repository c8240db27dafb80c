/*
 * Shows one day of low-oxygen sleep readings on a line chart, with a readout for the touched
 * point. showContent puts two extras on the launch intent, and the activity reads them lazily.
 * initialize registers a load-state service on the chart area, styles the chart, sets up two
 * placeholder states and points dayCalendar at the latest day with data. bindEvent wires the date
 * controls and the chart's selection callbacks. doExtra hands the history flag and device support
 * to showCorrectLoadSir, with onSetDateAndData as the step that fills the chart for dayCalendar.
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
import com.zenvolix.xintai.entity.SleepHypoxia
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

class SleepHypoxiaDataActivity : CommonActivity() {

    /**
     * Read on first access, when the intent is available; false if "arg1" is missing.
     */
    private val hasHistoryData: Boolean by lazy {
        intent.getBooleanExtra("arg1", false)
    }

    /**
     * Defaults to 0L when "arg2" is missing, which is the epoch start.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg2", 0L)
    }

    /**
     * Set in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadService: LoadService<Any>
    private val nowCalendar = Calendar.getInstance()
    /**
     * The day being shown; dayStr and the date label are derived from it.
     */
    val dayCalendar = Calendar.getInstance()
    var loadChartJob: Job? = null

    companion object {
        /**
         * @param hasHistoryData 是否有历史数据
         * @param latestDateWithData 最新有数据的日期
         */
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDateWithData: Long = System.currentTimeMillis()
        ) {
            // The keys "arg1" and "arg2" must match the ones the lazy properties read, or the
            // defaults take over.
            Intent(context, SleepHypoxiaDataActivity::class.java).apply {
                putExtra("arg1", hasHistoryData)
                putExtra("arg2", latestDateWithData)
            }.run(context::startActivity)
        }
    }

    override fun setViewLayout() = R.layout.activity_sleep_hypoxia_data

    override fun initialize() {
        setAppBarTitle(forString(R.string.low_oxygen_time))
        // Only the chart-and-data layout is registered, so the placeholder states replace that
        // layout.
        loadService = LoadSir.getDefault()
            .register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))

        findViewById<LineChart>(R.id.chartDaily).run {
            setSleepDailySimpleDataChartStyle(
                this@SleepHypoxiaDataActivity, this, "sleep_hypoxia",
                this@SleepHypoxiaDataActivity.findViewById<NestedScrollView>(R.id.scrollView)
            )
        }


        // The no-content state shares its image and title with the no-device state; only the
        // button action differs, and here it opens an article in a web page.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { context, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_low_oxygen_data)
            view.findViewById<TextView>(R.id.nextStep)
                .setOnClickListener {
                    ShowWebActivity.loadUrl(
                        this@SleepHypoxiaDataActivity,
                        url = "https://news.app.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662"
                    )
                }
        }

        // In the no-device state, the button goes straight to QR scanning to bind a device.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { context, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_low_oxygen_data)
            view.findViewById<TextView>(R.id.nextStep)
                .setOnClickListener {
                    DeviceScanQRCodeActivity.scanAndBindDirectly(this@SleepHypoxiaDataActivity)
                }
        }
        // With showContent's default, this is the current time, so the screen opens on today.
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
        findViewById<LineChart>(R.id.chartDaily).run {
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    // Markers are turned on when a point is selected, so a marker appears once the
                    // user touches the chart.
                    this@SleepHypoxiaDataActivity.findViewById<LineChart>(R.id.chartDaily).setDrawMarkers(true)
                    val item = e.data
                    // Entries whose data is not a SleepHypoxia, null included, fall back to the
                    // placeholder readout.
                    if (item is SleepHypoxia) {
                        // toInt drops any fraction, so a value of 92.7 would show as "92".
                        setTouchInfo(TimeKit.toPatternString(item.recordTime, "HH:mm"), "${item.value1.toInt()}")
                    } else {
                        setTouchInfo("--:--", "--")
                    }
                }

                override fun onNothingSelected() {
                    setTouchInfo("--:--", "--")
                }
            })
        }
    }

    override fun doExtra() {
        // The load state depends on whether there is history and whether the device supports SpO2;
        // the lambda is passed in as the content step.
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportSpo2h()) {
            onSetDateAndData()
        }
    }

    //切换日期 or 首次进入，需要展示一些基础信息
    fun onSetDateAndData() {
        this.fetchDailyData()
        // The label is rewritten on every call, so it follows dayCalendar after each date change.
        findViewById<TextView>(R.id.selectedDate).text =
            dayStr
    }

    /**
     * Computed on each read, never cached, so it always reflects dayCalendar's current time.
     */
    val dayStr
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    /**
     * Both selection callbacks use this; "--:--" and "--" mark the no-selection state.
     */
    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }
}
