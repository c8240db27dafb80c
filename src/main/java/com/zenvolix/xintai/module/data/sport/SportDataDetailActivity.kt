/*
 * Shows one sport metric across weekly, monthly and yearly charts, each on its own tab: step count
 * for type 1, distance for type 2, and duration for any other type. showContent starts the screen
 * and passes three extras, which the lazy properties read back. initialize sets the title, the
 * placeholder states, the charts and the list. bindEvent wires the tabs, the date buttons and
 * chart touches. Each tab keeps its own calendar, and nowCalendar caps forward navigation.
 * onResume picks the load state and, through onSetDate, loads the selected tab's chart and
 * refreshes the date label. bindEvent uses adapter, which only initialize assigns, so initialize
 * has to run first.
 */
package com.zenvolix.xintai.module.data.sport

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Sport
import com.zenvolix.xintai.entity.SportDataStatisticVo
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.settings.SettingsActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setSportMultiDaysChartStyle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.round
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_sport_data_detail.*
import kotlinx.coroutines.Job

class SportDataDetailActivity : CommonActivity() {

    /**
     * If the extra is missing this reads false, while showContent passes true by default.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }
    /**
     * If the extra is missing this reads 0, so all three calendars would start at the epoch
     * instant.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0L) }

    companion object {
        /**
         * The keys arg1, arg2 and arg3 must match the lazy reads below, or those reads fall back
         * to their defaults.
         */
        fun showContent(context: Context, type: Int, hasHistoryData: Boolean = true, latestDateWithData: Long = System.currentTimeMillis()) {
            context.startActivity(Intent(context, SportDataDetailActivity::class.java).apply {
                putExtra("arg1", hasHistoryData)
                putExtra("arg2", latestDateWithData)
                putExtra("arg3", type)
            })
        }

        /**
         * Binds each SportDataStatisticVo to an item_rv_sport_data row, filling the title, the
         * value, an optional description and the unit.
         */
        class SportDataAdapter(context: Context) : ListAdapter<SportDataStatisticVo>(context, null) {
            var onSetTargetClick: (() -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SportDataStatisticVo) {
                holder.containerView.findViewById<TextView>(R.id.itemTitle).text = entity.title
                holder.containerView.findViewById<TextView>(R.id.itemData).text = entity.value
                // Holders are recycled, so both branches set visibility explicitly; otherwise a
                // row could keep a description hidden or shown from earlier data.
                if (entity.value2.isNullOrEmpty()) {
                    holder.containerView.findViewById<TextView>(R.id.itemDesc).gone()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.itemDesc).visible()
                    holder.containerView.findViewById<TextView>(R.id.itemDesc).text = entity.value2
                }
                holder.containerView.findViewById<TextView>(R.id.itemUnit).text = entity.unit
            }

            override fun setViewLayout(position: Int) = R.layout.item_rv_sport_data
        }
    }

    /**
     * A missing extra gives 0, which takes the duration title below but not the data-source tip,
     * since that tip needs exactly 3.
     */
    val type by lazy { intent.getIntExtra("arg3", 0) }

    override fun initialize() {
        setAppBarTitle(
            when (type) {
                1 -> R.string.step_count
                2 -> R.string.walk_and_sport_distance
                else -> R.string.sport_duration
            }
        )
        // The tip appears only for type 3, even though other unlisted types also get the duration
        // title.
        dataFromTip.isVisible = type == 3
        // Both placeholder states show the same image and title and differ only in what the
        // next-step button opens.
        loadService = LoadSir.getDefault().register(this).apply {
            setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
                view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sport_placeholder)
                view.findViewById<TextView>(R.id.title).setText(R.string.no_sport_data)
                view.findViewById<TextView>(R.id.nextStep).setOnClickListener(
                    noContentClickListener()
                )
            }
            setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
                view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_sport_placeholder)
                view.findViewById<TextView>(R.id.title).setText(R.string.no_sport_data)
                view.findViewById<TextView>(R.id.nextStep).setOnClickListener(
                    noDeviceClickListener()
                )
            }
        }
        // The three calendars start at the same instant; after that, each tab moves its own
        // calendar independently.
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData

        // Each chart is styled together with nestedScrollView, the scroll view that contains it.
        setSportMultiDaysChartStyle(this, chartWeekly, nestedScrollView)
        setSportMultiDaysChartStyle(this, chartMonthly, nestedScrollView)
        setSportMultiDaysChartStyle(this, chartYearly, nestedScrollView)
        adapter = SportDataAdapter(this)
        sportDataList.addPaddingItemDecoration()
        sportDataList.adapter = adapter
    }

    lateinit var loadService: LoadService<Any>

    /**
     * This is captured when the activity is created and is never advanced, so it marks the latest
     * period the next button may reach.
     */
    private val nowCalendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    // first and last day of the selected week
    val weekStr: String
        get() {
            // Works on a copy, so whatever setToMin and setToMax do to temp leaves weekCalendar
            // untouched. The week's first day follows the default locale's Calendar settings.
            val temp = Calendar.getInstance().apply { timeInMillis = weekCalendar.timeInMillis }
            val start = TimeKit.setToMin(temp, Calendar.DAY_OF_WEEK).timeInMillis
            val end = TimeKit.setToMax(temp, Calendar.DAY_OF_WEEK).timeInMillis
            return TimeKit.toPatternString(start, "yyyy-MM-dd") + " ~ " + TimeKit.toPatternString(end, "yyyy-MM-dd")
        }

    /**
     * Formats the selected month as year and month, for example 2024-03.
     */
    val monthStr: String get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")

    val yearStr: String get() = TimeKit.toPatternString(yearCalendar, "yyyy")

    var loadChartJob: Job? = null

    lateinit var adapter: SportDataAdapter

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        // Opens the target settings with true, the same flag the no-content placeholder uses; the
        // adapter callback opens them without it.
        editTarget.setOnClickListener {
            SettingsActivity.openTargetSettings(this@SportDataDetailActivity, true)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The child view at the selected tab's index is shown and the others are hidden.
                // The target group is visible only on the first tab.
                chartViewContainer.forEachIndexed { index, child ->
                    child.isVisible = tab.position == index
                    // This runs once per child inside the loop, but it depends only on the tab, so
                    // the result is the same each time.
                    targetGroup.isVisible = tab.position == 0
                }
                // Switching tabs reloads that tab's own calendar period, so the label and next
                // button match the newly shown chart.
                onSetDate()
                changeDateButtonStatus()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        previousDate.setOnClickListener { previous() }
        selectedDate.setOnClickListener { pickDate() }
        nextDate.setOnClickListener { next() }
        // The number passed is 7 for the weekly chart, 30 for the monthly chart and 12 for the
        // yearly chart; setTouchInfo uses it only to choose the date format. e.data must hold a
        // Sport, or the cast throws.
        chartWeekly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Sport, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        chartMonthly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Sport, 30)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 30)
            }
        })
        chartYearly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Sport, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 12)
            }
        })
        adapter.onSetTargetClick = {
            SettingsActivity.openTargetSettings(this@SportDataDetailActivity)
        }
    }

    /**
     * This runs on every return to the screen, so changes made in settings or in device binding
     * are picked up. onSetDate is handed over as the block that loads content.
     */
    override fun onResume() {
        super.onResume()
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportSport()) {
            onSetDate()
        }
    }

    /**
     * Loads the chart for the current tab first, then updates the label and the next button for
     * the same calendar.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    private fun changeDateButtonStatus() {
        // Position 0 is the week tab, 1 the month tab, and any other position is treated as the
        // year tab.
        when (tabLayout.selectedTabPosition) {
            0 -> {
                selectedDate.text = weekStr
                // first day of each week, so a week spanning two months is one week
                nextDate.isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                            // Next is enabled only while the current week's start is later than
                            // the selected week's start, so the current week is the last one
                            // reachable.
                            TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
            }
            1 -> {
                selectedDate.text = monthStr
                nextDate.isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMM")
                        .toInt() >
                            // Reading yyyyMM as an integer keeps the year ahead of the month, so
                            // December of one year compares below January of the next.
                            TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
            }
            else -> {
                selectedDate.text = yearStr
                nextDate.isEnabled = TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }
        // A disabled button is drawn at half opacity so the limit is visible.
        nextDate.alpha = if (nextDate.isEnabled) 1f else 0.5f
    }

    fun setTouchInfo(sport: Sport?, multiDayType: Int) {
        // A missing point, or a zero value for the metric this screen shows, clears the readout to
        // dashes. For other types this zero check does not apply.
        if (sport == null || type == 1 && sport.step == 0.toDouble() || type == 2 && sport.distance == 0.toDouble() || type == 3 && sport.duration == 0.toDouble()) {
            dataPointTime.text = "--:--"
            subModuleData1.text = "--"
            subModuleData2.text = "--"
        } else {
            dataPointTime.text = when (multiDayType) {
                // Week and month points show month and day; year points use the pattern from the
                // mm_date_format resource.
                7, 30 -> TimeKit.toPatternString(sport.recordTime, "MM/dd")
                else -> TimeKit.toPatternString(sport.recordTime, R.string.mm_date_format.forString())
            }
            when (type) {
                1 -> {
                    subModuleData1.text = sport.step.toInt().toString()
                    subModuleData2.setText(R.string.step)
                }
                2 -> {
                    // Above 1000 the value switches to kilometres with two decimals: 1500 becomes
                    // 1.5 by way of round(2). Exactly 1000 stays as 1000 metres, and 800 shows as
                    // 800 metres.
                    if (sport.distance > 1000) {
                        subModuleData1.text = (sport.distance / 1000f).round(2)
                        subModuleData2.setText(R.string.kilometer)
                    } else {
                        subModuleData1.text = sport.distance.toInt().toString()
                        subModuleData2.setText(R.string.meter)
                    }
                }
                else -> {
                    // Duration is divided by 60 and truncated: 150 becomes 2.5, which shows as 2
                    // minutes.
                    subModuleData1.text = (sport.duration / 60).toInt().toString()
                    subModuleData2.setText(R.string.minute)
                }
            }
        }
    }

    /**
     * Only positions 0 to 2 load anything; any other position fetches nothing, even though
     * changeDateButtonStatus treats it as the year tab.
     */
    private fun fetchChartData() {
        when (tabLayout.selectedTabPosition) {
            0 -> fetchWeeklyData()
            1 -> fetchMonthlyData()
            2 -> fetchYearlyData()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_sport_data_detail
    }

    /**
     * With a device but no sport data yet, the next step is the daily step goal the charts
     * measure against.
     */
    private fun noContentClickListener() = View.OnClickListener {
        SettingsActivity.openTargetSettings(this, true)
    }

    /** Without a device, the next step scans a device's code and binds it. */
    private fun noDeviceClickListener() = View.OnClickListener {
        DeviceScanQRCodeActivity.scanAndBindDirectly(this)
    }
}
