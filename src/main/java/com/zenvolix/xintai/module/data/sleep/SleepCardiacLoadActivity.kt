/*
 * Shows a single day's cardiac load readings as a line chart, with a placeholder when there is no
 * data to show. The companion's showContent packs the history flag and a start timestamp into the
 * launch intent, and the lazy properties read them back. initialize registers the load
 * placeholders and moves dayCalendar to the start timestamp. doExtra hands the history flag and
 * device support flag to showCorrectLoadSir, with onSetDateAndData as its block. Tapping a chart
 * point writes that reading's time and value into the touch info labels.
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
import com.zenvolix.xintai.entity.CardiacLoad
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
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

class SleepCardiacLoadActivity : CommonActivity() {

    /**
     * False when the intent lacks "arg1", which only applies if the activity is started without
     * showContent.
     */
    private val hasHistoryData: Boolean by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * Falls back to 0, the epoch, when "arg2" is absent, whereas showContent defaults it to the
     * current time.
     */
    private val latestDateWithData: Long by lazy { intent.getLongExtra("arg2", 0) }

    lateinit var loadService: LoadService<Any>
    val dayCalendar: Calendar = Calendar.getInstance()
    /**
     * Recomputed on every read, so it always follows dayCalendar's current value in yyyy-MM-dd
     * form.
     */
    val dayStr: String get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    companion object {

        // Both extras are always written, so the defaults here decide what the lazy properties see
        // when a caller omits them.
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDate: Long = System.currentTimeMillis()
        ) {
            val intent = Intent(context, SleepCardiacLoadActivity::class.java)
            intent.putExtra("arg1", hasHistoryData)
            intent.putExtra("arg2", latestDate)
            context.startActivity(intent)
        }

    }

    override fun initialize() {
        setAppBarTitle(R.string.cardiac_load)
        // Registering the chart-and-data container lets the placeholder callbacks replace only
        // that area, leaving the app bar and date controls usable.
        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))

        val chart = findViewById<LineChart>(R.id.chartDaily)
        setSleepDailySimpleDataChartStyle(this, chart, "cardiac_load", findViewById<NestedScrollView>(R.id.scrollView))

        // The no-content state keeps the device-related text and links its next step to a help
        // article.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_cardiac_load_data)
            view.findViewById<TextView>(R.id.nextStep).setText(R.string.figure_out_how_to_turn_on)
            view.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.have_device_no_data_sleep)
            view.findViewById<View>(R.id.nextStep).setOnClickListener {
                ShowWebActivity.loadUrl(
                    this,
                    "https://articles.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662"
                )
            }
        }
        // The no-device state changes only the image and title, and its next step starts the
        // scan-and-bind flow.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_cardiac_load_data)
            view.findViewById<View>(R.id.nextStep).setOnClickListener {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this)
            }
        }

        // The selected day is set here, so dayStr reflects the launch timestamp from this point
        // on.
        dayCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        // The previous, date-picker and next taps go to previous, pickDate and next, which all
        // work from dayCalendar.
        findViewById<ImageView>(R.id.previousDate).setOnClickListener { this.previous() }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener { this.pickDate() }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener { this.next() }


        // Markers are turned on only once a value is selected.
        findViewById<LineChart>(R.id.chartDaily)
            .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    findViewById<LineChart>(R.id.chartDaily).setDrawMarkers(true)
                    // Entries without a CardiacLoad payload reset the labels to placeholders
                    // instead of failing the cast.
                    val data = e.data as? CardiacLoad
                    if (data == null) {
                        setTouchInfo("--:--", "--")
                        return
                    }
                    val timeStr = TimeKit.toPatternString(data.recordTime, "HH:mm")
                    // toInt drops any fraction, so a value1 of 42.9 is shown as 42.
                    setTouchInfo(timeStr, data.value1.toInt().toString())
                }

                // Clearing the selection restores the same "--:--" and "--" placeholders used for
                // entries without data.
                override fun onNothingSelected() {
                    setTouchInfo("--:--", "--")
                }
            })
    }

    override fun doExtra() {
        // The block passed here is the only call to onSetDateAndData in this class.
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportCardiacLoad()) {
            onSetDateAndData()
        }
    }

    var loadChartJob: Job? = null
    /**
     * Fetches the data for dayCalendar's day, then shows that day as yyyy-MM-dd in the date label.
     */
    fun onSetDateAndData() {
        this.fetchDailyData()
        findViewById<TextView>(R.id.selectedDate).text = dayStr

    }

    /**
     * The time and content strings are written as given, so callers must format them first.
     */
    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }

    override fun setViewLayout(): Int = R.layout.activity_sleep_cardiac_load

}
