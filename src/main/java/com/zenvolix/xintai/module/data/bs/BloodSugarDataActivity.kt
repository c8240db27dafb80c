/*
 * Shows blood sugar statistics for a week, month or year, filtered by a measurement period, with
 * one multi-day chart per tab and a pie chart. Each tab has its own calendar, and all three start
 * at the date passed in the intent. Tab changes, period picks and a saved new reading all lead to
 * fetchChartData, which sends fetchData the current period and a span of 7, 30 or 12 chosen from
 * the selected tab. onSetData also refreshes the date label and whether the next button is
 * enabled, and chart taps go to setTouchInfo.
 */
package com.zenvolix.xintai.module.data.bs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.forEachIndexed
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.BloodSugar
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setBloodSugarMultiDaysChartStyle
import com.zenvolix.xintai.tools.setBloodSugarPieChartStyle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import kotlinx.android.synthetic.main.activity_blood_sugar_data.*
import kotlinx.coroutines.Job
import java.util.Calendar

class BloodSugarDataActivity : CommonActivity() {

    /**
     * Holds the period code (the first value of a timePeriodList entry), not a list position; 0
     * stands for all periods.
     */
    private var currentTimePeriod = 0
    /**
     * Read from the intent once, on first use; 0 means no date was passed.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg2", 0L)
    }
    /**
     * Not moved by the code here; the date-button check measures the viewed span against it.
     */
    private val nowCalendar = Calendar.getInstance()
    /**
     * Tab 0 reads weekCalendar, tab 1 monthCalendar and any other tab yearCalendar, so each tab
     * keeps its own position.
     */
    val weekCalendar = Calendar.getInstance()
    val monthCalendar = Calendar.getInstance()
    val yearCalendar = Calendar.getInstance()
    var loadChartJob: Job? = null

    /**
     * Registered as a field initializer because the result API needs registration before the
     * activity starts; only RESULT_OK reloads, so a cancelled entry leaves the charts as they are.
     */
    private val inputBloodSugarResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            if (it.resultCode == Activity.RESULT_OK) {
                onSetData()
            }
        }

    // (time period type, title, normal range hint)
    private val timePeriodList: MutableList<Triple<Int, Int, Int>> = mutableListOf(
        Triple(0, R.string.all_time_bs, 0),
        Triple(3, R.string.before_meal_bs, R.string.before_meal_bs_normal_range),
        Triple(2, R.string.postprandial_bs, R.string.postprandial_bs_normal_range),
        Triple(1, R.string.fasting_bs, R.string.fasting_bs_normal_range),
        Triple(4, R.string.random_bs, R.string.random_bs_normal_range),
    )

    override fun setViewLayout(): Int {
        return R.layout.activity_blood_sugar_data
    }

    /**
     * Maps the arg1 code to a title and hint; any code outside 1..4 falls back to the all-periods
     * title, and the hint keeps its layout text.
     */
    override fun initialize() {
        setAppBarTitle(R.string.blood_sugar_statistic)

        val timePeriod = intent.getIntExtra("arg1", 0)
        currentTimePeriod = timePeriod
        val pair = when (timePeriod) {
            1 -> Pair(R.string.fasting_bs, R.string.fasting_bs_normal_range)
            2 -> Pair(R.string.postprandial_bs, R.string.postprandial_bs_normal_range)
            3 -> Pair(R.string.before_meal_bs, R.string.before_meal_bs_normal_range)
            4 -> Pair(R.string.random_bs, R.string.random_bs_normal_range)
            else -> Pair(R.string.all_time_bs, 0)
        }
        period.setText(pair.first)
        // 0 marks "no hint" and is not a valid string resource, so setText is skipped for it.
        if (pair.second != 0) {
            normalBloodSugarRangeHint.setText(pair.second)
        }

        setBloodSugarMultiDaysChartStyle(this, chartWeekly, nestedScrollView)
        setBloodSugarMultiDaysChartStyle(this, chartMonthly, nestedScrollView)
        setBloodSugarMultiDaysChartStyle(this, chartYearly, nestedScrollView)
        setBloodSugarPieChartStyle(this, bloodSugarDataPieChart)

        // With no date passed, the calendars keep the current time from getInstance.
        if (latestDateWithData == 0L) return
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }
        // The tab position is matched to the child index of chartViewContainer, so its children
        // must be in tab order: week, month, year.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                chartViewContainer.forEachIndexed { idx, child ->
                    child.visibility = if (tab.position == idx) View.VISIBLE else View.GONE
                }
                onSetData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Choosing the title already shown does nothing, which avoids a needless reload; the last
        // lambda labels each Triple with its title string.
        period.setOnClickListener {
            val fragment = ListDialogFragment(timePeriodList, { position: Int ->
                if (period.text != forString(timePeriodList[position].second)) {
                    refreshByTimePeriod(position)
                }
            }, { forString(second) })
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            fragment.show(supportFragmentManager, javaClass.simpleName)
        }
        previousDate.setOnClickListener {
            previous()
        }
        selectedDate.setOnClickListener {
            pickDate()
        }
        nextDate.setOnClickListener {
            next()
        }

        // The span passed here (7, 30, 12) matches fetchChartData, and setTouchInfo uses it to
        // pick the date format.
        chartWeekly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodSugar, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        chartMonthly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodSugar, 30)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 30)
            }
        })
        chartYearly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? BloodSugar, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 12)
            }
        })

        inputBloodSugar.setOnClickListener {
            // Started through the result launcher so that a saved reading triggers onSetData.
            inputBloodSugarResult.launch(Intent(this, InputBloodSugarActivity::class.java))
        }
        bloodSugarHistory.setOnClickListener {
            startActivity(Intent(this, BloodSugarHistoryActivity::class.java))
        }
    }

    override fun doExtra() {
        onSetData()
    }

    /**
     * position is an index into timePeriodList, not a code: position 1 sets currentTimePeriod to
     * 3, the before-meal code.
     */
    private fun refreshByTimePeriod(position: Int) {
        currentTimePeriod = timePeriodList[position].first
        period.setText(timePeriodList[position].second)
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when
        // switching to all periods.
        normalBloodSugarRangeHint.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        if (position != 0) {
            normalBloodSugarRangeHint.setText(timePeriodList[position].third)
        }
        fetchChartData()
    }

    /**
     * Unlike refreshByTimePeriod, this also updates the date label and the next button, which
     * depend on the selected tab.
     */
    fun onSetData() {
        fetchChartData()
        changeDateButtonStatus()
    }

    @SuppressLint("SetTextI18n")
    private fun changeDateButtonStatus() {
        // Any position other than 0 or 1, including -1 when no tab is selected, is treated as the
        // year tab.
        when(tabLayout.selectedTabPosition) {
            0 -> {
                selectedDate.text = weekStr
                // Compares the start of each week, taken on clones so neither calendar moves.
                nextDate.setEnabled(TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis > TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis)
            }
            1 -> {
                selectedDate.text = monthStr
                // Formatting as yyyyMM and parsing as an int makes months comparable across years,
                // because the year digits lead: a December is smaller than the following January,
                // so next stays enabled until the viewed month reaches the current one.
                nextDate.setEnabled("${TimeKit.toPatternString(nowCalendar, "yyyyMM")}".toInt() > "${TimeKit.toPatternString(monthCalendar, "yyyyMM")}".toInt())
            }
            else -> {
                selectedDate.text = yearStr
                // Next is enabled only while the viewed year is before the current year.
                nextDate.setEnabled("${TimeKit.getYear(nowCalendar)}".toInt() > "${TimeKit.getYear(yearCalendar)}".toInt())
            }
        }
        // Dims the next button whenever the branch above disabled it.
        nextDate.alpha = if (nextDate.isEnabled) 1f else 0.5f
    }

    private val weekStr: String
        get() {
            // Works on a copy so weekCalendar itself is not moved. setToMax is applied to the same
            // copy after setToMin, so it still falls within the same week.
            val tmp = Calendar.getInstance()
            tmp.timeInMillis = weekCalendar.timeInMillis
            val min = TimeKit.setToMin(tmp, Calendar.DAY_OF_WEEK).timeInMillis
            val max = TimeKit.setToMax(tmp, Calendar.DAY_OF_WEEK).timeInMillis
            val minStr = TimeKit.toPatternString(min, "yyyy-MM-dd")
            val maxStr = TimeKit.toPatternString(max, "yyyy-MM-dd")
            return "$minStr ~ $maxStr"
        }
    private val monthStr: String
        get() {
            return TimeKit.toPatternString(monthCalendar, "yyyy-MM")
        }

    private val yearStr: String get() {
        return TimeKit.toPatternString(yearCalendar, "yyyy")
    }

    private fun fetchChartData() {
        // Same tab mapping as changeDateButtonStatus: 7 for week, 30 for month, and anything else
        // gives 12 for year.
        val dimension = when(tabLayout.selectedTabPosition) {
            0 -> 7
            1 -> 30
            else -> 12
        }
        fetchData(dimension, currentTimePeriod)
    }

    /**
     * A null point, from a tap on empty space, resets both fields to placeholders. type 12 (the
     * yearly chart) uses the localized format resource, and every other type uses MM/dd.
     */
    fun setTouchInfo(point: BloodSugar?, type: Int) {
        subModuleData1.text = point?.ghb?.toString() ?: "--"
        dataPointTime.text = point?.let {
            if (type == 12) {
                TimeKit.toPatternString(it.recordTime, forString(R.string.mm_date_format))
            } else {
                TimeKit.toPatternString(it.recordTime, "MM/dd")
            }
        } ?: "--:--"
    }
}
