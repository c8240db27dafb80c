/*
 * Shows one day of sleep apnea readings in a chart. The user can step or pick the day and tap a
 * point to read its time and value. showContent passes two intent extras: whether any history
 * exists and the latest day with data. initialize reads these lazily, registers the chart area
 * with a load service, sets up its empty-state placeholders and moves dayCalendar to that day.
 * doExtra then lets showCorrectLoadSir pick the state, and onSetDateAndData fetches the data and
 * updates the date label.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SleepApnea
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.setSleepDailySimpleDataChartStyle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_sleep_apnea_data.*
import kotlinx.coroutines.Job

class SleepApneaDataActivity : CommonActivity() {

    /**
     * Lazy, so the intent is read only on first use; a missing extra counts as false.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * A missing extra gives 0, which would set dayCalendar to the epoch.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0) }
    lateinit var loadService: LoadService<Any>
    private val nowCalendar = Calendar.getInstance()
    val dayCalendar: Calendar = Calendar.getInstance()
    var loadChartJob: Job? = null

    /**
     * Formats the shown day, for example a calendar at 5 March 2024 gives "2024-03-05" for the
     * date label.
     */
    val dayStr: String
        get() = dayCalendar.timeInMillis.toPatternString("yyyy-MM-dd")

    override fun initialize() {
        setAppBarTitle(R.string.sleep_apnea_time)
        loadService = LoadSir.getDefault().register(chartAndDataLayout)
        setSleepDailySimpleDataChartStyle(this, chartDaily, "sleep_apnea", scrollView)

        // Both placeholders share the image and title; only the next-step action differs, opening
        // an article here versus device scanning and binding below.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_apnea_happen)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener {
                ShowWebActivity.loadUrl(this, "https://news.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662")
            }
        }
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_apnea_happen)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener {
                DeviceScanQRCodeActivity.scanAndBindDirectly(this)
            }
        }

        // Moves the shown day to the latest day with data, which dayStr and the data fetch both
        // read.
        dayCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }
        previousDate.setOnClickListener { this.previous() }
        selectedDate.setOnClickListener { this.pickDate() }
        nextDate.setOnClickListener { this.next() }

        chartDaily.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onValueSelected(e: Entry, h: Highlight) {
                chartDaily.setDrawMarkers(true)
                // Entries without a SleepApnea payload show placeholder text; value1 is truncated,
                // so 3.7 shows as "3".
                val sleepApnea = e.data as? SleepApnea
                if (sleepApnea == null) setTouchInfo("--:--", "--")
                else setTouchInfo(sleepApnea.recordTime.toPatternString("HH:mm"), sleepApnea.value1.toInt().toString())

            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
    }

    override fun doExtra() {
        // The block runs only for the state showCorrectLoadSir chooses, so no fetch happens
        // otherwise.
        showCorrectLoadSir(loadService, hasHistoryData) {
            onSetDateAndData()
        }
    }

    fun onSetDateAndData() {
        this.fetchDailyData()
        selectedDate.text = dayStr
    }

    fun setTouchInfo(time: String, content: String) {
        dataPointTime.text = time
        subModuleData1.text = content
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_sleep_apnea_data
    }

    companion object {

        /**
         * The defaults assume history exists and open on the current time.
         */
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDate: Long = System.currentTimeMillis()
        ) {
            val intent = Intent(context, SleepApneaDataActivity::class.java)
            intent.putExtra("arg1", hasHistoryData)
            intent.putExtra("arg2", latestDate)
            context.startActivity(intent)
        }
    }
}
