/*
 * Shows a user's VO2 max history as weekly, monthly and yearly charts, with a date stepper and a
 * table of reference levels. A caller starts it through showContent, which puts a date and a flag
 * into the intent; the four period calendars are seeded from that date in initialize. Choosing a
 * tab reveals its chart and calls onSetDate, which fetches data for the selected tab and then
 * refreshes the date label and the next button. The first load runs from doExtra when a user is
 * stored, and onResume reloads on every later resume.
 */
package com.zenvolix.xintai.module.data.sport

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.VO2MaxItem
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setVO2MaxMultiDaysChartStyle
import com.zenvolix.xintai.view.CenterImageSpan
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_max_oxygen_uptake.*
import kotlinx.coroutines.Job

class MaxOxygenUptakeActivity : CommonActivity() {

    /**
     * Falls back to the current time when the launching intent carries no "arg1" extra; it is read
     * lazily, on first use in initialize.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg1", System.currentTimeMillis())
    }

    /**
     * Defaults to true when "arg2" is absent.
     */
    val questionFinishFlag: Boolean by lazy {
        intent.getBooleanExtra("arg2", true)
    }

    /**
     * Captured when the activity is built and never moved; it is the upper bound that decides
     * whether the next-date button is enabled.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()
    /**
     * Each period keeps its own calendar, so stepping in one tab does not shift the dates shown in
     * the others.
     */
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()
    /**
     * Stays false until the first onResume, so that resume does not repeat the load doExtra
     * already started.
     */
    private var hasLoaded = false
    lateinit var vO2MaxRefAdapter: VO2MaxRefAdapter
    var loadChartJob: Job? = null

    companion object {
        /**
         * Index i here and in resIdList describe the same level, ordered from best (0) to worst
         * (4).
         */
        private val colorList = intArrayOf(
            R.color.label_5.forColor(),
            R.color.label_9.forColor(),
            R.color.label_8.forColor(),
            R.color.label_warning.forColor(),
            R.color.label_error.forColor()
        )

        private val resIdList = intArrayOf(
            R.string.excellent,
            R.string.very_good,
            R.string.fine,
            R.string.fairly,
            R.string.atrocious
        )

        /**
         * The values are read back under the same keys "arg1" and "arg2" by the lazy properties
         * above.
         */
        fun showContent(context: Context, dateWithData: Long?, questionFinishFlag: Boolean?) {
            Intent(context, MaxOxygenUptakeActivity::class.java).run {
                putExtra("arg1", dateWithData)
                putExtra("arg2", questionFinishFlag)
                context.startActivity(this)
            }
        }

        /**
         * Renders one row per range pair produced by getUserVO2MaxRange: a tinted dot, the level
         * name and a range text.
         */
        class VO2MaxRefAdapter(context: Context) : ListAdapter<DoubleArray>(context) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_max_oxygen_uptake_reference
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: DoubleArray) {
                val drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_normal_dot_marker
                )
                drawable?.setTint(colorList[position % 6])
                holder.containerView.findViewById<ImageView>(R.id.labelDot).setImageDrawable(
                    drawable
                )

                holder.containerView.findViewById<TextView>(R.id.levelText)
                    .setText(resIdList[position % 6])

                // Each pair is [upper, lower]. A pair whose lower bound is 0.0 is the bottom
                // level, shown as "<upper". A pair whose upper bound is 100.0 is the top level,
                // shown as "≥lower+0.1". Other rows also add 0.1 to the lower bound, so adjacent
                // rows do not show the same value: [40, 30] reads from 30.1 to 40. Position 3
                // shows its lower bound without the added 0.1. Rows whose array size is not 2 keep
                // only the dot and label.
                if (entity.size != 2) return else {
                    if (entity.last() == 0.0) holder.containerView.findViewById<TextView>(R.id.levelRange).run {
                        text = "<${entity.first().round()}"
                    } else if (entity.first() == 100.0) holder.containerView.findViewById<TextView>(
                        R.id.levelRange
                    ).run {
                        text = "≥${(entity.last() + 0.1).round()}"
                    } else if (position == 3) holder.containerView.findViewById<TextView>(R.id.levelRange).run {
                        text = "${entity.last().round()}~${entity.first().round()}"
                    } else holder.containerView.findViewById<TextView>(
                        R.id.levelRange
                    ).run {
                        text = "${(entity.last() + 0.1).round()}~${entity.first().round()}"
                    }
                }
            }

        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_max_oxygen_uptake
    }

    /**
     * The calendars must be seeded here, before doExtra or any tab event triggers a fetch that
     * reads them.
     */
    override fun initialize() {
        setAppBarTitle(R.string.max_oxygen_uptake)

        vO2MaxRefAdapter = VO2MaxRefAdapter(this)
        vo2MaxRecyclerView.adapter = vO2MaxRefAdapter
        vo2MaxRecyclerView.addPaddingItemDecoration()

        // init week chart style
        setVO2MaxMultiDaysChartStyle(this, chartWeekly, nestedScrollView)

        // init month chart style
        setVO2MaxMultiDaysChartStyle(this, chartMonthly, nestedScrollView)

        // init year chart style
        setVO2MaxMultiDaysChartStyle(this, chartYearly, nestedScrollView)

        // All four periods open on the latest date that has data, not on today.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData

        buildDotLabels(labelTextView)
    }

    /**
     * Wires tab switching, chart touches, date stepping and the evaluation link.
     */
    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // child 0 of the container is skipped; the chart for tab n is child n + 1
                chartViewContainer.forEachIndexed { index, child ->
                    child.visibility = if (index == tab.position + 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // changeDateButtonStatus, reached through onSetDate, sets this same text again
                // after the fetch is started.
                selectedDate.text = when (tab.position) {
                    0 -> dayStr
                    1 -> weekStr
                    2 -> monthStr
                    else -> yearStr
                }
                onSetDate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The weekly and monthly charts pass 7, so their touched dates show as MM/dd. The yearly
        // chart passes 12 to use the month format string.
        chartWeekly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? VO2MaxItem, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        chartMonthly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? VO2MaxItem, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        chartYearly.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? VO2MaxItem, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })

        // previous, next and pickDate move the calendar of the selected tab.
        previousDate.setOnClickListener { this.previous() }
        nextDate.setOnClickListener { this.next() }
        selectedDate.setOnClickListener { this.pickDate() }

        // Opens the evaluation detail page with the fixed id 24.
        evaluateSport.setOnClickListener { ShowWebActivity.showEvaluationDetail(this, 24L) }
    }

    override fun doExtra() {
        // Without a stored user nothing is fetched, and the charts stay empty until a later
        // onResume reloads.
        UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            onSetDate()
        }
    }

    /**
     * The first resume after creation only sets hasLoaded. Later resumes, such as returning from
     * the evaluation page, refetch the current period.
     */
    override fun onResume() {
        super.onResume()
        if (hasLoaded) onSetDate() else hasLoaded = true
    }

    /**
     * Fetching comes first, then the label and the next button are updated from the same tab
     * position.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    /**
     * Enables "next" only while the shown period lies before the current one. Formatting as
     * yyyyMMdd or yyyyMM gives integers that sort like the dates, so a plain > comparison works.
     */
    private fun changeDateButtonStatus() {
        when (tabLayout.selectedTabPosition) {
            0 -> {
                selectedDate.text = dayStr
                nextDate.isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMMdd").toInt() >
                            TimeKit.toPatternString(dayCalendar, "yyyyMMdd").toInt()
            }
            1 -> {
                selectedDate.text = weekStr
                // Weeks are compared by their first day, so a week spanning two months is one week.
                nextDate.isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                            TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
            }
            2 -> {
                selectedDate.text = monthStr
                nextDate.isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMM").toInt() >
                            TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
            }
            else -> {
                selectedDate.text = yearStr
                nextDate.isEnabled =
                    TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }
        // Half transparency is the only visual sign that the button is disabled.
        nextDate.alpha = if (nextDate.isEnabled) 1F else 0.5f
    }

    /**
     * A null item, which is what a cleared selection sends, resets both texts to dash
     * placeholders. For any type other than 7, 30 or 12, the value is updated and the title is
     * left as it was.
     */
    fun setTouchInfo(data: VO2MaxItem?, type: Int) {
        if (data == null) {
            chartValue.text = "--"
            chartTitle.text = "--:--"
            return
        }
        chartValue.text = data.vo2Max.round()
        val dateStr = when (type) {
            7 -> TimeKit.toPatternString(data.recordTime, "MM/dd")
            30 -> TimeKit.toPatternString(data.recordTime, "MM/dd")
            12 -> TimeKit.toPatternString(data.recordTime, R.string.mm_date_format.forString())
            else -> return
        }
        chartTitle.text = dateStr
    }

    /**
     * Tab positions map to day, week, month and year. A position outside 0 to 3, such as -1 when
     * no tab is selected, fetches nothing.
     */
    private fun fetchChartData() {
        when (tabLayout.selectedTabPosition) {
            0 -> this.fetchDailyData()
            1 -> this.fetchWeeklyData()
            2 -> this.fetchMonthlyData()
            3 -> this.fetchYearlyData()
        }
    }

    val dayStr: String
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    /**
     * Works on a fresh copy, so weekCalendar itself is not moved to the week's boundaries while
     * the label is built.
     */
    val weekStr: String
        get() {
            val temp = Calendar.getInstance()
            temp.timeInMillis = weekCalendar.timeInMillis
            val min = TimeKit.setToMin(temp, Calendar.DAY_OF_WEEK).timeInMillis
            val max = TimeKit.setToMax(temp, Calendar.DAY_OF_WEEK).timeInMillis
            return TimeKit.toPatternString(min, "yyyy-MM-dd") +
                    " ~ " +
                    TimeKit.toPatternString(max, "yyyy-MM-dd")
        }

    val monthStr: String
        get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")

    val yearStr: String
        get() = TimeKit.toPatternString(yearCalendar, "yyyy")

    /**
     * Sex 0 selects the female tables, 1 the male tables, and any other value the male 20–29
     * table. Ages below 20 reuse the 20s table, and ages over 79 use the 70s table.
     */
    fun getUserVO2MaxRange(userSex: Int, userAge: Int): List<DoubleArray> {
        val refRangeArray = when (userSex) {
            0 -> when (userAge) {
                in 0..19 -> UserConfigMMKV.femaleVO2MaxRef2
                in 20..29 -> UserConfigMMKV.femaleVO2MaxRef2
                in 30..39 -> UserConfigMMKV.femaleVO2MaxRef3
                in 40..49 -> UserConfigMMKV.femaleVO2MaxRef4
                in 50..59 -> UserConfigMMKV.femaleVO2MaxRef5
                in 60..69 -> UserConfigMMKV.femaleVO2MaxRef6
                in 70..79 -> UserConfigMMKV.femaleVO2MaxRef7
                else -> UserConfigMMKV.femaleVO2MaxRef7
            }
            1 -> when (userAge) {
                in 0..20 -> UserConfigMMKV.maleVO2MaxRef2
                in 20..29 -> UserConfigMMKV.maleVO2MaxRef2
                in 30..39 -> UserConfigMMKV.maleVO2MaxRef3
                in 40..49 -> UserConfigMMKV.maleVO2MaxRef4
                in 50..59 -> UserConfigMMKV.maleVO2MaxRef5
                in 60..69 -> UserConfigMMKV.maleVO2MaxRef6
                in 70..79 -> UserConfigMMKV.maleVO2MaxRef7
                else -> UserConfigMMKV.maleVO2MaxRef7
            }
            else -> UserConfigMMKV.maleVO2MaxRef2
        }

        // Adjacent entries are paired from the end: [0, 30, 40, 100] becomes [100, 40], [40, 30],
        // [30, 0]. The adapter then shows these as "≥40.1", "30.1~40" and "<30". A table of n
        // values yields n−1 rows, so six values fill the five levels.
        val result = arrayListOf<DoubleArray>()
        for (index in (refRangeArray.size - 1) downTo 1) {
            result.add(doubleArrayOf(refRangeArray[index], refRangeArray[index - 1]))
        }
        return result
    }

    /**
     * Builds the legend from worst (index 4) to best (0), each entry being a dot followed by the
     * level name.
     */
    private fun buildDotLabels(textView: TextView) {
        // A separate mutated drawable is created and tinted on every pass, so each element of
        // drawableList carries its own level colour.
        val drawableList = colorList.map { color ->
            ImageSpan(this, R.drawable.ic_normal_dot_marker).drawable.mutate().apply {
                this.setTint(color)
            }
        }

        val spannableStringBuilder = SpannableStringBuilder()
        for (index in 4 downTo 0) {
            val drawable = drawableList[index]
            val imageSpan = CenterImageSpan(drawable)
            val startIndex = spannableStringBuilder.length
            // The "--" characters are only there to hold the image span, which draws the dot in
            // their place.
            spannableStringBuilder.append("--")
            spannableStringBuilder.setSpan(
                imageSpan,
                startIndex,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(" ${resIdList[index].forString()}  ")
        }
        textView.text = SpannedString(spannableStringBuilder)
    }

    /**
     * Produces the reference unit text followed by a smaller, muted " (sex age-range)" suffix. For
     * example, age 34 gives 30 as the decade and "30~39", age 15 gives "<20", and age 72 gives
     * ">=70". Sex 0 reads as female and any other value as male.
     */
    fun buildVO2MaxRangeTitle(textView: TextView, userSex: Int, userAge: Int) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(R.string.reference_unit.forString())

        val gender = if (userSex == 0) R.string.female else R.string.male
        val ageRangeStr = (userAge / 10 * 10).let { baseAge ->
            when {
                userAge < 20 -> "<20"
                userAge >= 70 -> ">=70"
                else -> "${baseAge}~${baseAge + 9}"
            }
        }
        // The colour is resolved from the theme attribute, so it follows the active theme.
        val foregroundColorSpan = ForegroundColorSpan(ResKit.forAttrColor(this, R.attr.text_4))
        val startIndex = spannableStringBuilder.length
        spannableStringBuilder.append(" (${gender.forString()} $ageRangeStr)")
        spannableStringBuilder.setSpan(
            RelativeSizeSpan(0.87f),
            startIndex,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The colour span covers exactly the same suffix range as the size span, leaving the unit
        // text unstyled.
        spannableStringBuilder.setSpan(
            foregroundColorSpan,
            startIndex,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.text = SpannedString(spannableStringBuilder)
    }

}
