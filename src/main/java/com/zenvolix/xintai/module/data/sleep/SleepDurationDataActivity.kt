/*
 * Shows a sleep-duration screen with day, week, month and year tabs, each keeping its own calendar
 * position, a chart and a list of graded sleep statistics. initialize registers the load-state
 * wrapper, styles the charts and seeds all four calendars from the intent's latest-data time.
 * bindEvent wires tab switching, date navigation, list clicks and chart selection. doExtra hands
 * onSetDate to showCorrectLoadSir, and onSetDate reloads the selected tab's data and then
 * refreshes the date label and the next button. Chart selections feed setTouchInfo and
 * setStatisticDetail, and the nested adapter turns SleepStatisticVo rows into text, grade and
 * colour.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.DiffUtil

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SleepDurationStatistics
import com.zenvolix.xintai.entity.SleepStatisticVo
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setSleepDurationMultiDaysChartStyle
import com.zenvolix.xintai.tools.setSleepDurationPieChartStyle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.gone
import com.jstudio.jkit.setToMax
import com.jstudio.jkit.setToMin
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.year
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_sleep_duration_data.*
import kotlinx.coroutines.Job

class SleepDurationDataActivity : CommonActivity() {
    /**
     * Read lazily because the intent is not available while the activity is being constructed. It
     * defaults to false when the extra is missing, while showContent defaults it to true.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * Epoch milliseconds of the latest day with data, defaulting to 0 when the extra is absent.
     * initialize copies it into every period calendar.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0) }

    /**
     * Captured once when the activity is created and never moved, so it is the fixed upper bound
     * that changeDateButtonStatus compares each period against.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()
    /**
     * Each tab has its own calendar, so stepping through weeks leaves the selected day, month and
     * year where they were.
     */
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    val dayStr: String get() = dayCalendar.timeInMillis.toPatternString("yyyy-MM-dd")

    val weekStr: String
        get() {
            // Works on a fresh Calendar holding the same instant, so setToMin and setToMax move
            // only this copy and weekCalendar keeps its position.
            val calendar = Calendar.getInstance().also { it.timeInMillis = weekCalendar.timeInMillis }
            val start = calendar.setToMin(Calendar.DAY_OF_WEEK).timeInMillis.toPatternString("yyyy-MM-dd")
            // End is taken from the same copy after it was moved to the week's first day, so it
            // still falls in that week and the label reads "start ~ end" in yyyy-MM-dd.
            val end = calendar.setToMax(Calendar.DAY_OF_WEEK).timeInMillis.toPatternString("yyyy-MM-dd")
            return "$start ~ $end"
        }

    val monthStr: String get() = monthCalendar.toPatternString("yyyy-MM")
    val yearStr: String get() = yearCalendar.toPatternString("yyyy")

    lateinit var loadService: LoadService<Any>
    lateinit var adapter: Companion.SleepDurationAdapter
    var loadChartJob: Job? = null
    override fun setViewLayout(): Int = R.layout.activity_sleep_duration_data

    override fun initialize() {
        setAppBarTitle(R.string.sleep)
        // Wraps chartAndDataLayout so placeholder callbacks can replace the chart and list area.
        // It must run before setCallBack and before showCorrectLoadSir uses loadService.
        loadService = LoadSir.getDefault().register(chartAndDataLayout)
        adapter = Companion.SleepDurationAdapter(this)
        sleepDataList.addPaddingItemDecoration()
        sleepDataList.adapter = adapter
        setSleepDurationMultiDaysChartStyle(this, chartWeekly, scrollView)
        setSleepDurationMultiDaysChartStyle(this, chartMonthly, scrollView)
        setSleepDurationMultiDaysChartStyle(this, chartYearly, scrollView)
        setSleepDurationPieChartStyle(this, sleepingDataPieChart)
        // Fills the shared "no content" placeholder with sleep-specific image and texts each time
        // that state is shown, and gives its next-step button a click handler.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_sleep_duration_data)
            view.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.have_device_no_data_sleep)
            view.findViewById<TextView>(R.id.nextStep).setText(R.string.figure_out_how_to_turn_on)
            view.findViewById<View>(R.id.nextStep).setOnClickListener(
                SleepDurationDataActivityInitializeInvokeInlinedOnClickClosure1x1(this)
            )
        }

        // The no-device placeholder sets only the image, title and click handler, so its
        // description and button text stay as the layout defines them.
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_sleep_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_sleep_duration_data)
            view.findViewById<View>(R.id.nextStep).setOnClickListener(
                SleepDurationDataActivityInitializeInvokeInlinedOnClickClosure2x1(this)
            )
        }

        // All four periods start at the latest day with data rather than today, so the first load
        // shows a period that has records.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Shows only the child whose index equals the tab position, so the children of
                // chartViewContainer must be in the same order as the tabs.
                chartViewContainer.forEachIndexed { index, view ->
                    view.visibility = if (tab.position == index) View.VISIBLE else View.GONE
                }
                // Reloads after every tab change so the label, next button and chart follow the
                // newly selected period's calendar.
                onSetDate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        previousDate.setOnClickListener { previous() }
        selectedDate.setOnClickListener { pickDate() }
        nextDate.setOnClickListener { next() }
        // Opens the explanation screen for the tapped statistic row.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            SleepSubModuleExplainActivity.showExplain(this, item)
        }

        chartWeekly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                (e.data as? SleepDurationStatistics)?.let {
                    setTouchInfo(it.recordTime.toPatternString("MM/dd"), it.allSleepTime)
                    setStatisticDetail(it)
                }
            }

            override fun onNothingSelected() {
                // A duration of 0 makes setTouchInfo show dashes for hours and minutes.
                setTouchInfo("--:--", 0)
            }
        })
        chartMonthly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                (e.data as? SleepDurationStatistics)?.let {
                    setTouchInfo(it.recordTime.toPatternString("MM/dd"), it.allSleepTime)
                    setStatisticDetail(it)
                }
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", 0)
            }
        })
        chartYearly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                (e.data as? SleepDurationStatistics)?.let {
                    // The yearly chart formats its point label with a localized pattern from
                    // resources instead of the fixed MM/dd used by the weekly and monthly charts.
                    setTouchInfo(it.recordTime.toPatternString(forString(R.string.mm_date_format)), it.allSleepTime)
                    setStatisticDetail(it)
                }
            }

            override fun onNothingSelected() {
                setTouchInfo("--:--", 0)
            }
        })
    }

    override fun doExtra() {
        // Chooses the load state from the history flag and device sleep support, passing onSetDate
        // as the block to run.
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportSleep()) {
            onSetDate()
        }
    }

    /**
     * Fetch first, then update the label and next button. Both read the currently selected tab
     * position.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    /**
     * Enables "next" only while the selected period is earlier than the period containing
     * nowCalendar. When they are equal, the button is disabled and dimmed.
     */
    private fun changeDateButtonStatus() {
        when (tabLayout.selectedTabPosition) {
            0 -> {
                selectedDate.text = dayStr
                // yyyyMMdd read as an integer keeps date order because every field has a fixed
                // width, so a later day always gives a larger number.
                nextDate.isEnabled = nowCalendar.toPatternString("yyyyMMdd").toInt() > dayCalendar.toPatternString("yyyyMMdd").toInt()
            }
            1 -> {
                selectedDate.text = weekStr
                // Week order is compared by the first day of each week, taken on clones, so a week
                // that spans two months still counts as the same week.
                nextDate.isEnabled = (nowCalendar.clone() as Calendar).setToMin(Calendar.DAY_OF_WEEK).timeInMillis >
                    (weekCalendar.clone() as Calendar).setToMin(Calendar.DAY_OF_WEEK).timeInMillis
            }
            2 -> {
                selectedDate.text = monthStr
                // Same fixed-width trick at month level. Any day within the current month compares
                // equal and disables next.
                nextDate.isEnabled = nowCalendar.toPatternString("yyyyMM")
                    .toInt() > monthCalendar.toPatternString("yyyyMM").toInt()
            }
            else -> {
                // The else branch covers the year tab and any other position, including no
                // selected tab.
                selectedDate.text = yearStr
                nextDate.isEnabled = nowCalendar.year > yearCalendar.year
            }
        }
        // A disabled button is drawn at half opacity.
        nextDate.alpha = if (nextDate.isEnabled) 1f else 0.5f
    }

    /**
     * duration is in seconds. For example, 27000 gives h = 7 and m = 30. 2700 gives h = 0 and m =
     * 45, so the hour number and its unit view are hidden.
     */
    fun setTouchInfo(time: String, duration: Int) {
        dataPointTime.text = time
        // Zero means no selection or no data: the number views show "--" and all four views are
        // made visible again.
        if (duration == 0) {
            subModuleData1.text = "--"
            subModuleData3.text = "--"
            subModuleData1.visible()
            subModuleData2.visible()
            subModuleData3.visible()
            subModuleData4.visible()
        } else {
            val h = duration / 3600
            // A positive duration under 60 seconds gives h = 0 and m = 0, which hides all four
            // views.
            val m = duration % 3600 / 60

            subModuleData1.text = "$h"
            subModuleData3.text = "$m"
            subModuleData1.visibility = if (h > 0) View.VISIBLE else View.GONE
            subModuleData2.visibility = if (h > 0) View.VISIBLE else View.GONE
            subModuleData3.visibility = if (m > 0) View.VISIBLE else View.GONE
            subModuleData4.visibility = if (m > 0) View.VISIBLE else View.GONE
        }
    }

    private fun fetchChartData() {
        // Tab positions outside 0 to 3, such as no selection, load nothing.
        when (tabLayout.selectedTabPosition) {
            0 -> {
                fetchDailyData()
            }
            1 -> {
                fetchWeeklyData()
            }
            2 -> {
                fetchMonthlyData()
            }
            3 -> {
                fetchYearlyData()
            }
        }
    }

    companion object {
        /**
         * Both extras have defaults, so callers that pass only a context open the screen at the
         * current time with history assumed.
         */
        fun showContent(context: Context, hasHistoryData: Boolean = true, latestDateWithData: Long = System.currentTimeMillis()) {
            val starter = Intent(context, SleepDurationDataActivity::class.java)
            starter.putExtra("arg1", hasHistoryData)
            starter.putExtra("arg2", latestDateWithData)
            context.startActivity(starter)
        }

        /**
         * Every row uses one layout. Rows are graded and formatted in fillContent from their type
         * and the shared statistics in entity.data.
         */
        class SleepDurationAdapter(context: Context) : ListAdapter<SleepStatisticVo>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_sleeping_data
            }

            override fun setData(data: MutableList<SleepStatisticVo>?, diffCallback: DiffUtil.Callback?, detectMoves: Boolean) {
                // Removes matching rows from the caller's list in place before the base adapter
                // sees it. A null list is passed through unchanged.
                data?.removeAll(SleepDurationDataActivityCompanionSleepDurationAdapterSetDataClosure1x1)
                super.setData(data, diffCallback, detectMoves)
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SleepStatisticVo) {
                val sleepData = entity.data
                // A REM row with no REM time, or an awake row with no wakes, hides its whole row
                // layout and skips all text binding.
                if ((entity.type == SleepStatisticVo.REM && sleepData.remSleepTime <= 0)
                    || (entity.type == SleepStatisticVo.AWAKE && sleepData.wakeCount <= 0.0)
                ) {
                    holder.containerView.findViewById<LinearLayout>(R.id.sleepItemLayout).gone()
                    return
                }

                holder.containerView.findViewById<TextView>(R.id.itemTitle).text = entity.title
                when (entity.type) {
                    // 全部睡眠时间
                    SleepStatisticVo.TOTAL -> {
                        when {
                            // Totals are in seconds. Above 36000 (10 h) is too high, below 21600
                            // (6 h) is too low, and anything from 6 h to 10 h inclusive is
                            // regular.
                            sleepData.allSleepTime > 36000 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_high)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_warning.forColor())
                            }
                            sleepData.allSleepTime < 21600 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_low)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_error.forColor())
                            }
                            else -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.regular)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_normal.forColor())
                            }
                        }
                        // For example, 25500 seconds gives 7 h and 5 min, shown as the hour and
                        // minute strings joined. A zero part is omitted, and if both are zero the
                        // text is empty.
                        val h = sleepData.allSleepTime / 3600
                        val m = sleepData.allSleepTime % 3600 / 60
                        val hour = if (h > 0) "$h${forString(R.string.hour)}" else ""
                        val minute = if (m > 0) "$m${forString(R.string.minute)}" else ""
                        holder.containerView.findViewById<TextView>(R.id.itemData).text = "$hour$minute"
                    }
                    SleepStatisticVo.DEEP -> {
                        // 深睡时长
                        val rate = (sleepData.deepSleepTime / sleepData.allSleepTime.toDouble() * 100).toInt()
                        when {
                            rate > 60 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_high)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_warning.forColor())
                            }
                            rate < 20 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_low)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_error.forColor())
                            }
                            else -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.regular)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_normal.forColor())
                            }
                        }
                        // A percentage of 0 leaves the value text empty while the grade is still
                        // shown.
                        holder.containerView.findViewById<TextView>(R.id.itemData).text = if (rate > 0) "$rate%" else ""
                    }
                    SleepStatisticVo.LOW -> {
                        // 浅睡时长
                        val rate = (sleepData.lowSleepTime / sleepData.allSleepTime.toDouble() * 100).toInt()
                        when {
                            // Light sleep has no too-low grade. A share of 55 or more is too high,
                            // and everything else is regular.
                            rate >= 55 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_high)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_warning.forColor())
                            }
                            else -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.regular)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_normal.forColor())
                            }
                        }
                        holder.containerView.findViewById<TextView>(R.id.itemData).text = if (rate > 0) "$rate%" else ""
                    }
                    SleepStatisticVo.REM -> {
                        // REM睡眠
                        val rate = (sleepData.remSleepTime / sleepData.allSleepTime.toDouble() * 100).toInt()
                        when {
                            // REM above 30% is too high and below 10% is too low. The range 10 to
                            // 30 inclusive is regular.
                            rate > 30 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_high)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_warning.forColor())
                            }
                            rate < 10 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_low)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_error.forColor())
                            }
                            else -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.regular)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_normal.forColor())
                            }
                        }
                        holder.containerView.findViewById<TextView>(R.id.itemData).text = if (rate > 0) "$rate%" else ""
                    }
                    SleepStatisticVo.AWAKE -> {
                        // 清醒次数
                        val wakeCount = if (sleepData.wakeCount > 0) "${sleepData.wakeCount.toInt()} ${forString(R.string.times)}" else ""
                        when {
                            // Three or more wakes, or any value above 2, grade as too high.
                            // Otherwise the row is regular.
                            sleepData.wakeCount > 2 -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.too_high)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_warning.forColor())
                            }
                            else -> {
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setText(R.string.regular)
                                holder.containerView.findViewById<TextView>(R.id.itemGrade).setTextColor(R.color.label_normal.forColor())
                            }
                        }
                        holder.containerView.findViewById<TextView>(R.id.itemData).text = wakeCount
                    }
                }
            }
        }
    }
}
