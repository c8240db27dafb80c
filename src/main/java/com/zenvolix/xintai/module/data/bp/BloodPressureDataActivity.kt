/*
 * Shows blood pressure history in four tabbed charts, each tied to its own calendar for the period
 * on screen. showContent starts the screen with two extras. initialize reads one of them to set
 * the start time of all four calendars, and it also registers the load-state view, the statistics
 * list and the chart styles. doExtra hands onSetDate to showCorrectLoadSir as the first refresh;
 * tab changes also call onSetDate, which fetches the selected tab's data and updates the date
 * label and next-date button. Chart touches go to setTouchInfo, which fills the readout and keeps
 * a point only from the daily chart so the adjust action can open the correction dialog.
 */
package com.zenvolix.xintai.module.data.bp

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.BPAdjustDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.BloodPressure
import com.zenvolix.xintai.entity.BloodPressureStatisticsVo
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setBloodPressureDailyChartStyle
import com.zenvolix.xintai.tools.setBloodPressureMultiDaysChartStyle
import com.zenvolix.xintai.view.DoubleMarkerLineChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.text.DecimalFormat
import java.util.Calendar

import kotlinx.coroutines.Job

class BloodPressureDataActivity : CommonActivity() {
    companion object {
        /**
         * Puts two extras on the intent, which are read back lazily below: "arg1" says whether
         * history exists and "arg2" is the time in millis that every period calendar starts from.
         * Callers that omit the arguments send true and the current time, but a launch without
         * these extras reads back false and 0.
         */
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDateWithData: Long = System.currentTimeMillis()
        ) {
            val intent = Intent(context, BloodPressureDataActivity::class.java)
            intent.putExtra("arg1", hasHistoryData)
            intent.putExtra("arg2", latestDateWithData)
            context.startActivity(intent)
        }

        /**
         * Binds each statistics row: the title goes to itemTitle, the value is shown through
         * toString, and the entity's icon becomes the start drawable of that same value view.
         */
        class BloodPressureDataAdapter(context: Context) :
            ListAdapter<BloodPressureStatisticsVo>(
                context, null
            ) {
            override fun setViewLayout(type: Int) = R.layout.item_rv_blood_pressure_data
            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: BloodPressureStatisticsVo
            ) {
                holder.containerView.findViewById<TextView>(R.id.itemTitle).text =
                    entity.title
                holder.containerView.findViewById<TextView>(R.id.itemData).text =
                    entity.value.toString()
                holder.containerView.findViewById<TextView>(R.id.itemData).setCompoundDrawable(
                    drawableStart = entity.icon
                )
            }
        }
    }

    lateinit var loadService: LoadService<Any>
    var loadChartJob: Job? = null
    lateinit var adapter: BloodPressureDataAdapter
    /**
     * Read from the launching intent on first access, so it must not be touched before the intent
     * exists; a missing extra gives false.
     */
    private val hasHistoryData by lazy {
        intent.getBooleanExtra("arg1", false)
    }
    /**
     * Gives 0 when the extra is missing, which would start all four calendars at time zero.
     */
    private val latestDateWithData by lazy {
        intent.getLongExtra("arg2", 0)
    }

    /**
     * Captured once when the activity object is built and never refreshed in this code; it is the
     * bound that decides whether moving to a later period is allowed.
     */
    private val nowCalendar = Calendar.getInstance()
    /**
     * Each period keeps its own calendar, so stepping through days does not move the week, month
     * or year on screen; initialize sets all four from latestDateWithData.
     */
    val dayCalendar = Calendar.getInstance()
    val weekCalendar = Calendar.getInstance()
    val monthCalendar = Calendar.getInstance()
    val yearCalendar = Calendar.getInstance()

    val dayStr
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    /**
     * Builds the week label on a fresh Calendar copy, so the setToMin and setToMax calls with 7
     * never move weekCalendar; the begin string is formatted before setToMax changes the same
     * copy.
     */
    val weekStr: String
        get() {
            val clone = Calendar.getInstance().also { it.timeInMillis = weekCalendar.timeInMillis }
            val beginStr = TimeKit.toPatternString(
                TimeKit.setToMin(clone, 7).timeInMillis, "yyyy-MM-dd"
            )
            val endStr = TimeKit.toPatternString(
                TimeKit.setToMax(clone, 7).timeInMillis, "yyyy-MM-dd"
            )
            return "$beginStr ~ $endStr"
        }
    val monthStr
        get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")
    val yearStr
        get() = TimeKit.toPatternString(yearCalendar, "yyyy")

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure)
        // Registering chartAndDataLayout makes the empty and no-device placeholders stand in for
        // that layout only, so the app bar and tabs stay usable.
        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))
        adapter = BloodPressureDataAdapter(this)
        findViewById<RecyclerView>(R.id.bloodPressureDataList).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.bloodPressureDataList).adapter = adapter

        // Style setup runs once per chart here, before any data is fetched, and every chart gets
        // the same scroll view.
        setBloodPressureDailyChartStyle(
            this, findViewById<DoubleMarkerLineChart>(R.id.chartDaily), findViewById<NestedScrollView>(R.id.scrollView)
        )
        setBloodPressureMultiDaysChartStyle(
            this, findViewById<CandleStickChart>(R.id.chartWeekly), findViewById<NestedScrollView>(R.id.scrollView)
        )
        setBloodPressureMultiDaysChartStyle(
            this, findViewById<CandleStickChart>(R.id.chartMonthly), findViewById<NestedScrollView>(R.id.scrollView)
        )
        setBloodPressureMultiDaysChartStyle(
            this, findViewById<CandleStickChart>(R.id.chartYearly), findViewById<NestedScrollView>(R.id.scrollView)
        )
        // Both placeholder callbacks show the same image and title and differ only in the click
        // handler object given to nextStep.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_blood_pressure_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_blood_pressure_data)
            view.findViewById<TextView>(R.id.nextStep)
                .setOnClickListener(BloodPressureDataActivityInitializeInvokeInlinedOnClickClosure1x1(this))
        }
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_blood_pressure_placeholder)
            view.findViewById<TextView>(R.id.title).setText(R.string.no_blood_pressure_data)
            view.findViewById<TextView>(R.id.nextStep)
                .setOnClickListener(BloodPressureDataActivityInitializeInvokeInlinedOnClickClosure2x1(this))
        }

        // Setting the calendars last puts all four at one instant, so each tab first shows the
        // period that holds the latest recorded data.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Shows only the container child whose index equals the tab position, so the
                // children of chartViewContainer must be in tab order; the refresh then runs for
                // the new tab.
                findViewById<FrameLayout>(R.id.chartViewContainer).children.forEachIndexed { index, view ->
                    view.visibility = if (tab.position == index) View.VISIBLE else View.GONE
                }
                onSetDate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            previous()
        }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            pickDate()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            next()
        }

        // The number passed to setTouchInfo names the chart: 1 daily, 7 weekly, 30 monthly, 12
        // yearly. A cleared selection passes null with the same number, so the readout resets in
        // that chart's style.
        findViewById<DoubleMarkerLineChart>(R.id.chartDaily).setOnChartValueSelectedListener(
            object :
                OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    setTouchInfo(e.data as? BloodPressure, 1)
                }

                override fun onNothingSelected() {
                    setTouchInfo(null, 1)
                }
            })

        findViewById<CandleStickChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodPressure, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        findViewById<CandleStickChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodPressure, 30)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 30)
            }
        })
        findViewById<CandleStickChart>(R.id.chartYearly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodPressure, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 12)
            }
        })
        // Does something only while a daily point is held, because setTouchInfo clears
        // selectDataPoint for other charts. The averages are cut to Int by toInt, so 128.6 is sent
        // as 128.
        findViewById<TextView>(R.id.adjustData).setOnClickListener {
            selectDataPoint?.let {
                BPAdjustDialogFragment.adjustBP(
                    supportFragmentManager, it.recordTime, it.pid, it.avgSbp.toInt(), it.avgDbp.toInt(),
                    BloodPressureDataActivityBindEventClosure10x1x1(this)
                )
            }
        }
    }

    override fun doExtra() {
        // Passes the history flag and the device's blood pressure support setting to
        // showCorrectLoadSir with onSetDate as the block to run; that function decides whether and
        // when the block runs.
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportBP()) {
            onSetDate()
        }
    }

    override fun setViewLayout() = R.layout.activity_blood_pressure_data

    /**
     * Point the adjust action works on; only a daily chart touch sets it, and every other touch
     * leaves it null.
     */
    private var selectDataPoint: BloodPressure? = null
    /**
     * Refresh step for a tab change: it loads data for the selected tab, then updates the date
     * label and the next-date button.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    /**
     * Next is enabled only while the period on screen is earlier than the current one. Day and
     * month compare their patterns read as integers, which sort like the calendar: for year Y,
     * month 12 gives Y*100+12, which is below (Y+1)*100+1 for January of the next year. Equal
     * values mean the period is current, so next turns off.
     */
    private fun changeDateButtonStatus() {
        when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> {
                findViewById<TextView>(R.id.selectedDate).text = dayStr
                findViewById<ImageView>(R.id.nextDate).isEnabled = TimeKit.toPatternString(
                    nowCalendar,
                    "yyyyMMdd"
                ).toInt() > TimeKit.toPatternString(dayCalendar, "yyyyMMdd").toInt()
            }
            1 -> {
                findViewById<TextView>(R.id.selectedDate).text = weekStr
                // Week order is compared by the start of each week, taken on clones, so a week
                // that spans two months still counts as the same week.
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, 7).timeInMillis >
                        TimeKit.setToMin(weekCalendar.clone() as Calendar, 7).timeInMillis
            }
            2 -> {
                findViewById<TextView>(R.id.selectedDate).text = monthStr
                findViewById<ImageView>(R.id.nextDate).isEnabled = TimeKit.toPatternString(
                    nowCalendar,
                    "yyyyMM"
                ).toInt() > TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
            }
            else -> {
                // Any position other than 0, 1 or 2 lands here and is handled as the year tab.
                findViewById<TextView>(R.id.selectedDate).text = yearStr
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }
        // Half opacity marks a disabled arrow, and full opacity shows that next can be used.
        findViewById<ImageView>(R.id.nextDate).alpha =
            if (findViewById<ImageView>(R.id.nextDate).isEnabled) 1.0f else 0.5f
    }

    /**
     * Fills the readout under the chart for a touched point, or clears it. Only type 1 keeps the
     * point for adjusting; every other type sets selectDataPoint to null, which disables and dims
     * the adjust button.
     */
    fun setTouchInfo(point: BloodPressure?, type: Int) {
        selectDataPoint = if (type == 1) point else null
        findViewById<TextView>(R.id.adjustData).isEnabled = selectDataPoint != null
        findViewById<TextView>(R.id.adjustData).alpha = if (selectDataPoint == null) 0.5f else 1.0f
        // With nothing selected the values show dashes. The daily chart keeps its systolic and
        // diastolic marker drawables as the first argument, while other charts only clear the end
        // drawable.
        if (point == null) {
            findViewById<TextView>(R.id.dataPointTime).text = "--:--"
            findViewById<TextView>(R.id.subModuleData1).text = "--"
            findViewById<TextView>(R.id.subModuleData3).text = "--"
            if (type != 1) {
                findViewById<TextView>(R.id.subModuleDataLabel1).setCompoundDrawable(drawableEnd = null)
                findViewById<TextView>(R.id.subModuleDataLabel2).setCompoundDrawable(drawableEnd = null)
            } else {
                findViewById<TextView>(R.id.subModuleDataLabel1).setCompoundDrawable(R.drawable.ripple_systolic_title_marker)
                findViewById<TextView>(R.id.subModuleDataLabel2).setCompoundDrawable(R.drawable.ripple_diastolic_title_marker)
            }
        } else {
            // Daily points show clock time, weekly and monthly points show month and day, and any
            // other type, which here is the yearly 12, uses the format from the string resource.
            findViewById<TextView>(R.id.dataPointTime).text = when (type) {
                1 -> TimeKit.toPatternString(point.recordTime, "HH:mm")
                7 -> TimeKit.toPatternString(point.recordTime, "MM/dd")
                30 -> TimeKit.toPatternString(point.recordTime, "MM/dd")
                else -> TimeKit.toPatternString(point.recordTime, forString(R.string.mm_date_format))
            }
            // The 0.# pattern keeps at most one decimal, so 128.0 shows as 128 and 128.46 as
            // 128.5.
            findViewById<TextView>(R.id.subModuleData1).text =
                DecimalFormat("0.#").format(point.avgSbp)
            findViewById<TextView>(R.id.subModuleData3).text =
                DecimalFormat("0.#").format(point.avgDbp)
            // The point's systolic and diastolic icons go in the end slot; only the daily chart
            // also keeps its marker drawables in front.
            if (type != 1) {
                findViewById<TextView>(R.id.subModuleDataLabel1).setCompoundDrawable(
                    drawableEnd = point.systolicIcon
                )
                findViewById<TextView>(R.id.subModuleDataLabel2).setCompoundDrawable(
                    drawableEnd = point.diastolicIcon
                )
            } else {
                findViewById<TextView>(R.id.subModuleDataLabel1).setCompoundDrawable(R.drawable.ripple_systolic_title_marker,
                    drawableEnd = point.systolicIcon)
                findViewById<TextView>(R.id.subModuleDataLabel2).setCompoundDrawable(R.drawable.ripple_diastolic_title_marker,
                    drawableEnd = point.diastolicIcon)
            }
        }
    }

    /**
     * Chooses the fetch by tab position; a position outside 0 to 3 fetches nothing, but the hint
     * area below is still updated.
     */
    private fun fetchChartData() {
        when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> fetchDailyData()
            1 -> fetchWeeklyData()
            2 -> fetchMonthlyData()
            3 -> fetchYearlyData()
        }
        updateDailyChartUI(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    /**
     * Switches the area under the chart. The daily tab shows dayDataSpLayout, resets both labels
     * to their markers with no end icon, and shows the volatility text aligned to the start. Every
     * other tab hides that layout and shows the medical statement centered. This runs on every
     * fetch, so it clears label icons left by an earlier touch only when the daily tab is
     * selected.
     */
    private fun updateDailyChartUI(position: Int) {
        if (position == 0) {
            findViewById<LinearLayout>(R.id.dayDataSpLayout).visible()
            findViewById<TextView>(R.id.subModuleDataLabel1).setCompoundDrawable(R.drawable.ripple_systolic_title_marker,
                drawableEnd = null)
            findViewById<TextView>(R.id.subModuleDataLabel2).setCompoundDrawable(R.drawable.ripple_diastolic_title_marker,
                drawableEnd = null)
            findViewById<TextView>(R.id.bottomHintDesc).setText(R.string.blood_pressure_volatility_desc)
            findViewById<TextView>(R.id.bottomHintDesc).gravity = Gravity.START
        } else {
            findViewById<LinearLayout>(R.id.dayDataSpLayout).gone()
            findViewById<TextView>(R.id.bottomHintDesc).setText(R.string.medical_statement)
            findViewById<TextView>(R.id.bottomHintDesc).gravity = Gravity.CENTER
        }
    }
}
