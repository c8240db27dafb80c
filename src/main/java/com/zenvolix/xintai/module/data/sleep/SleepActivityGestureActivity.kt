/*
 * Shows one day of sleep gesture samples in a line chart, with a date selector, a touch readout
 * and placeholder states. Launch extras say whether any history exists and which day to open on.
 * initialize registers the loading container, styles the chart, sets up two placeholder callbacks
 * and moves dayCalendar to that day. doExtra gives showCorrectLoadSir the history flag and
 * onSetDateAndData as the block that loads content. Selecting a chart point fills the time and
 * value fields, and clearing the selection resets them to dashes.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SleepGesture
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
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
import kotlinx.coroutines.Job
import java.util.Calendar

class SleepActivityGestureActivity : CommonActivity() {

    /**
     * Read lazily from the launch intent under "arg1". It is false when the extra is missing.
     */
    private val hasHistoryData: Boolean by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * Start day in epoch milliseconds, read from "arg2". A missing extra yields 0, which would
     * place dayCalendar at the epoch.
     */
    private val latestDateWithData: Long by lazy { intent.getLongExtra("arg2", 0L) }

    private val nowCalendar = Calendar.getInstance()
    val dayCalendar: Calendar = Calendar.getInstance()
    /**
     * Recomputed on every read, so it always follows the current dayCalendar value in yyyy-MM-dd
     * form.
     */
    val dayStr get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    lateinit var loadService: LoadService<Any>
    var loadChartJob: Job? = null

    companion object {
        /**
         * With the defaults, the screen opens as having history and on the current moment. The two
         * values travel as the "arg1" and "arg2" extras read by the lazy properties above.
         */
        fun showContent(context: Context, hasHistoryData: Boolean = true, latestDate: Long = System.currentTimeMillis()) {
            val intent = Intent(context, SleepActivityGestureActivity::class.java)
            intent.putExtra("arg1", hasHistoryData)
            intent.putExtra("arg2", latestDate)
            context.startActivity(intent)
        }
    }

    override fun setViewLayout() = R.layout.activity_sleep_activity_gesture

    override fun initialize() {
        setAppBarTitle(forString(R.string.sleep_activity_range))

        // Wraps the chart-and-data layout so placeholder screens can replace it. Being lateinit,
        // loadService must be assigned here before doExtra reads it.
        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))
        setSleepDailySimpleDataChartStyle(this, findViewById(R.id.chartDaily), "sleep_gesture", findViewById<NestedScrollView>(R.id.scrollView))
        // No-content placeholder: it shares its image and title with the no-device state, but its
        // button opens a web article.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_sleep_activity_range_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener {
                ShowWebActivity.loadUrl(this@SleepActivityGestureActivity, "https://articles.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662")
            }
        }
        // No-device placeholder: its button starts QR scanning to bind a device directly.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_sleep_activity_range_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this@SleepActivityGestureActivity)
            }
        }
        // Replaces the construction-time "now" with the launch day. onSetDateAndData later reads
        // it through fetchDailyData and dayStr.
        dayCalendar.setTimeInMillis(latestDateWithData)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            this@SleepActivityGestureActivity.previous()
        }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            this@SleepActivityGestureActivity.pickDate()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            this@SleepActivityGestureActivity.next()
        }
        // Selecting a point turns markers on and shows that entry's time and value. An entry whose
        // data is not a SleepGesture shows dashes, as does clearing the selection.
        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                findViewById<LineChart>(R.id.chartDaily).setDrawMarkers(true)
                val sampleValue = (e.data as? SleepGesture)
                if (sampleValue == null) {
                    setTouchInfo("--:--", "--")
                } else {
                    // value1 is truncated by toInt, so a value of 3.8 shows as 3.
                    setTouchInfo(
                        TimeKit.toPatternString(sampleValue.recordTime, "HH:mm"),
                        sampleValue.value1.toInt().toString()
                    )
                }
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }

        })
    }

    override fun doExtra() {
        // onSetDateAndData is handed over as the block to run when content should load; it is not
        // called directly here.
        showCorrectLoadSir(loadService, hasHistoryData) {
            onSetDateAndData()
        }
    }

    /**
     * Fetches data for the day held in dayCalendar, then mirrors that day into the selectedDate
     * label.
     */
    fun onSetDateAndData() {
        this.fetchDailyData()
        findViewById<TextView>(R.id.selectedDate).text = dayStr
    }

    /**
     * Single writer for the readout fields, used by both selection callbacks; "--:--" and "--"
     * serve as the empty values.
     */
    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }

}
