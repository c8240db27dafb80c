/*
 * Shows heart-rate data for a chosen day, week, month or year, with one chart per period and a
 * list of statistics below. The caller passes two extras: whether any history exists, and the
 * latest date that has data. initialize seeds all four period calendars with that date and sets up
 * the charts and placeholder screens. doExtra then hands showCorrectLoadSir the history flag and
 * onSetDate. onSetDate is the refresh step that tab changes trigger: it fetches data for the
 * selected tab and updates the date label and the next button, while taps on any chart feed
 * setTouchInfo.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.forEachIndexed
import androidx.core.view.isGone

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.entity.HeartRateStatisticsVo
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.setHeartRateDailyChartStyle
import com.zenvolix.xintai.tools.setHeartRateMultiDaysChartStyle
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.getMonth
import com.jstudio.jkit.getYear
import com.jstudio.jkit.isSameDay
import com.jstudio.jkit.isSameWeek
import com.jstudio.jkit.setToMax
import com.jstudio.jkit.setToMin
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_heart_rate_data.*
import kotlinx.android.synthetic.main.item_rv_heart_rate_data.view.*
import kotlinx.coroutines.Job

class HeartRateDataActivity : CommonActivity() {

    companion object {
        /**
         * If no extras are given, the screen assumes history exists and treats now as the latest
         * date. The keys "arg1" and "arg2" must match the ones read by hasHistoryData and
         * latestDateWithData.
         */
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDate: Long = System.currentTimeMillis()
        ) {
            context.startActivity(Intent(context, HeartRateDataActivity::class.java).apply {
                putExtra("arg1", hasHistoryData)
                putExtra("arg2", latestDate)
            })
        }

        /**
         * Builds one row per HeartRateStatisticsVo, showing its title, value and unit.
         */
        class HeartRateDataAdapter(context: Context) : ListAdapter<HeartRateStatisticsVo>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_heart_rate_data
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: HeartRateStatisticsVo
            ) {
                holder.containerView.itemTitle.text = entity.title
                holder.containerView.itemData.text = entity.value
                holder.containerView.infoValue.text = entity.unit
                // The unit label is hidden or shown on every bind, so a reused row never keeps the
                // previous row's state.
                holder.containerView.infoValue.isGone = entity.unit.isEmpty()
            }

        }
    }

    /**
     * Lazy, so the intent is read on first use rather than while the activity object is being
     * built. A missing extra reads as false.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * A missing extra gives 0, which would place all four calendars at the epoch.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0) }

    lateinit var loadService: LoadService<Any>
    lateinit var adapter: HeartRateDataAdapter


    /**
     * This is captured once, so if the screen stays open past midnight the next-button checks
     * still compare against the original day.
     */
    private val nowCalendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.avg_hr)
        setAppBarOptionButton(R.drawable.ic_info)
        // Only chartAndDataLayout is wrapped, so the placeholders replace the charts and
        // statistics while the app bar stays usable.
        loadService = LoadSir.getDefault().register(chartAndDataLayout)
        adapter = HeartRateDataAdapter(this)
        heartDataList.addPaddingItemDecoration()
        heartDataList.adapter = adapter
        // The daily chart gets its own style, and the week, month and year charts share the
        // multi-day style. Each is given nestedScrollView.
        setHeartRateDailyChartStyle(this, chartDaily, nestedScrollView)
        setHeartRateMultiDaysChartStyle(this, chartWeekly, nestedScrollView)
        setHeartRateMultiDaysChartStyle(this, chartMonthly, nestedScrollView)
        setHeartRateMultiDaysChartStyle(this, chartYearly, nestedScrollView)

        // Both placeholder callbacks set the same image and title and differ only in the click
        // handler attached to nextStep.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_heart_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_heart_rate_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener(
                HeartRateDataActivityInitializeInvokeInlinedOnClickClosure1x1(this@HeartRateDataActivity)
            )
        }
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_heart_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_heart_rate_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener(
                HeartRateDataActivityInitializeInvokeInlinedOnClickClosure2x1(this@HeartRateDataActivity)
            )
        }

        // Every tab starts on the period that contains the latest date with data, rather than on
        // today.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
        dailyAverageTip.visible()
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }
        appBarRightButton.setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.example/news/detail.html?articleDuid=99e5172241ab49bb98477e144714f4ee"
            )
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Chart visibility is matched by child index, so the chart order inside
                // chartViewContainer must follow the tab order.
                chartViewContainer.forEachIndexed { index, view ->
                    view.isGone = (tab.position != index)
                }
                dailyAverageTip.isGone = (tab.position != 0)
                // Each tab keeps its own calendar, so switching back to a tab restores the period
                // it showed before.
                onSetDate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        chartDaily.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // An entry without a HeartRate attached shows the reset placeholders. Otherwise
                // the daily chart shows the time and the average, and toInt drops any fraction, so
                // 72.9 shows as 72.
                val heartRate = e.data as? HeartRate
                if (heartRate == null) setTouchInfo("--:--", "--")
                else setTouchInfo(toPatternString(heartRate.recordTime, "HH:mm"), "${heartRate.avgValue.toInt()}")
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
        toFullscreen.setOnClickListener {
            // The full-screen view always opens on the day calendar's date, whichever tab is
            // selected.
            HeartRateDataDiagramActivity.showContent(this, dayCalendar.timeInMillis)
        }

        previousDate.setOnClickListener {
            this.previous()
        }
        selectedDate.setOnClickListener {
            this.pickDate()
        }
        nextDate.setOnClickListener {
            this.next()
        }
        chartWeekly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Weekly and monthly points show the day as MM/dd and a range such as "58 ~ 112",
                // built from the min and max values.
                val heartRate = e.data as? HeartRate
                if (heartRate == null) setTouchInfo("--:--", "--")
                else setTouchInfo(toPatternString(heartRate.recordTime, "MM/dd"), "${heartRate.minValue.toInt()} ~ ${heartRate.maxValue.toInt()}")
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
        chartMonthly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val heartRate = e.data as? HeartRate
                if (heartRate == null) setTouchInfo("--:--", "--")
                else setTouchInfo(toPatternString(heartRate.recordTime, "MM/dd"), "${heartRate.minValue.toInt()} ~ ${heartRate.maxValue.toInt()}")
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
        chartYearly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val heartRate = e.data as? HeartRate
                if (heartRate == null) setTouchInfo("--:--", "--")
                else setTouchInfo(toPatternString(heartRate.recordTime, R.string.mm_date_format.forString()), "${heartRate.minValue.toInt()} ~ ${heartRate.maxValue.toInt()}")
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", "--")
            }
        })
    }

    override fun doExtra() {
        // The history flag and the onSetDate lambda are handed to showCorrectLoadSir, which
        // decides between a placeholder and loading the current period.
        showCorrectLoadSir(loadService, hasHistoryData) {
            onSetDate()
        }
    }

    var loadChartJob: Job? = null

    /**
     * Each period has its own calendar, so moving the week does not move the day, month or year.
     */
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    val dayStr: String
        get() = toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    val weekStr: String
        get() {
            // The calculation runs on a separate Calendar, so weekCalendar itself keeps its
            // position.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = weekCalendar.timeInMillis
            // The week's start and end are taken from the same calendar, giving a label of the
            // form "yyyy-MM-dd ~ yyyy-MM-dd".
            val minTime = calendar.setToMin(Calendar.DAY_OF_WEEK).timeInMillis
            val maxTime = calendar.setToMax(Calendar.DAY_OF_WEEK).timeInMillis
            return toPatternString(minTime, "yyyy-MM-dd") + " ~ " + toPatternString(maxTime, "yyyy-MM-dd")
        }
    val monthStr: String
        get() = toPatternString(monthCalendar.timeInMillis, "yyyy-MM")
    val yearStr: String
        get() = toPatternString(yearCalendar.timeInMillis, "yyyy")

    /**
     * Fetching starts before the label and next button are updated. The next button is disabled
     * while the shown period contains the current moment.
     */
    fun onSetDate() {
        fetchChartData()
        // The else branch covers tab 3 and any other position, including -1 when no tab is
        // selected. In those other cases fetchChartData fetches nothing but the year label is
        // still shown.
        when (tabLayout.selectedTabPosition) {
            0 -> {
                selectedDate.text = dayStr
                // For example, when the day shown is today, isSameDay is true and next is
                // disabled.
                nextDate.isEnabled = !nowCalendar.isSameDay(dayCalendar)
            }
            1 -> {
                selectedDate.text = weekStr
                nextDate.isEnabled = !nowCalendar.isSameWeek(weekCalendar)
            }
            2 -> {
                selectedDate.text = monthStr
                // Both the month and the year are compared, so only the current month disables
                // the next button.
                nextDate.isEnabled = nowCalendar.getMonth() != monthCalendar.getMonth() ||
                        nowCalendar.getYear() != monthCalendar.getYear()
            }
            else -> {
                selectedDate.text = yearStr
                // Only the year is compared, so any past year keeps next enabled.
                nextDate.isEnabled = nowCalendar.getYear() != yearCalendar.getYear()
            }
        }
    }

    private fun fetchChartData() {
        // Positions 0 to 3 map to day, week, month and year. Any other position fetches nothing.
        when (tabLayout.selectedTabPosition) {
            0 -> this.fetchDailyData()
            1 -> this.fetchWeeklyData()
            2 -> this.fetchMonthlyData()
            3 -> this.fetchYearlyData()
        }
    }

    /**
     * This fills the touch readout. Callers pass "--:--" and "--" to clear it when nothing is
     * selected.
     */
    fun setTouchInfo(time: String, content: String) {
        dataPointTime.text = time
        subModuleData1.text = content
    }

    override fun setViewLayout(): Int = R.layout.activity_heart_rate_data
}
