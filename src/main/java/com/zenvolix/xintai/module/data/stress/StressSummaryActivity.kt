/*
 * Shows stress data as four switchable period charts (day, week, month, year), with a collapsible
 * statistics card, questionnaire score cards and a related-article list. Two intent extras decide
 * whether the charts or a placeholder are shown and which moment the four independent period
 * calendars start from. initialize builds and styles the views, and bindEvent wires the tabs, date
 * arrows, chart taps and navigation. Each onResume refreshes the selected period's chart and the
 * next-button state, then fetches articles and questionnaire scores in parallel before setting the
 * load state to success or error. The selected tab position drives everything: it picks the
 * visible chart, the date label, the average title and which fetch runs.
 */
package com.zenvolix.xintai.module.data.stress

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.QuestionScore
import com.zenvolix.xintai.entity.StressItem
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.module.home.personal.HuaweiHealthKitAuthActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.transparentStatusBar
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.round
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class StressSummaryActivity : CommonActivity() {

    /**
     * Timestamp from extra arg1. The default 0 fails the check in initialize, so all four period
     * calendars stay at the current time.
     */
    private val latestDataTimeMillis: Long by lazy {
        intent.getLongExtra("arg1", 0)
    }

    /**
     * From extra arg2. false shows the placeholder layout and hides the chart layout, true does
     * the reverse, so exactly one of the two is visible.
     */
    private val hasData: Boolean by lazy {
        intent.getBooleanExtra("arg2", false)
    }

    /**
     * Created once with the activity. changeDateButtonStatus compares each period calendar against
     * it to decide whether a later period exists.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()

    /**
     * There is one calendar per tab, so each period keeps its own position while the user switches
     * tabs. The date strings and changeDateButtonStatus read them.
     */
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    val dayStr: String
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    /**
     * Works on a copy so weekCalendar is not moved. minTime is stored as a Long before setToMax
     * shifts the same copy to the week's end, which gives a "start ~ end" label.
     */
    val weekStr: String
        get() {
            val temp = Calendar.getInstance().also {
                it.timeInMillis = weekCalendar.timeInMillis
            }
            val minTime = TimeKit.setToMin(temp, Calendar.DAY_OF_WEEK).timeInMillis
            val maxTime = TimeKit.setToMax(temp, Calendar.DAY_OF_WEEK).timeInMillis
            return TimeKit.toPatternString(minTime, "yyyy-MM-dd") + " ~ " + TimeKit.toPatternString(
                maxTime,
                "yyyy-MM-dd"
            )
        }
    val monthStr: String
        get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")
    val yearStr: String
        get() = TimeKit.toPatternString(yearCalendar, "yyyy")

    /**
     * lateinit, so it must be registered in initialize before doExtra or onResume use it, or
     * access throws.
     */
    private lateinit var loadService: LoadService<Any>

    override fun initialize() {
        setAppBarTitle(R.string.pressure)
        transparentStatusBar(this, true)
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))

        // Registering wraps this activity's content so loading, error and success states can be
        // swapped over it.
        loadService = LoadSir.getDefault().register(this)

        // The sync button appears only when UserConfigMMKV.isShowingMyInfo() is true. Otherwise it
        // is GONE and takes no space.
        findViewById<MaterialButton>(R.id.syncStressData).apply {
            visibility = if (UserConfigMMKV.isShowingMyInfo())
                View.VISIBLE
            else {
                View.GONE
            }
        }

        findViewById<LinearLayout>(R.id.placeholderLayout).apply {
            visibility = if (!hasData)
                View.VISIBLE
            else
                View.GONE
        }

        findViewById<ConstraintLayout>(R.id.pressureChartDataLayout).apply {
            visibility = if (hasData)
                View.VISIBLE
            else
                View.GONE
        }

        // Only a positive timestamp moves the calendars. A missing extra leaves every period at
        // "now".
        if (latestDataTimeMillis > 0) {
            dayCalendar.timeInMillis = latestDataTimeMillis
            weekCalendar.timeInMillis = latestDataTimeMillis
            monthCalendar.timeInMillis = latestDataTimeMillis
            yearCalendar.timeInMillis = latestDataTimeMillis
        }

        // Starts collapsed. Passing false also skips the delayed transition, so there is no
        // animation on first layout.
        controlInfoCardView(false)

        val chartDaily: BarChart = findViewById(R.id.chartDaily)
        this.setBarChartStyle(chartDaily)

        val pieChart: PieChart = findViewById(R.id.pressurePieChart)
        this.setPieChartStyle(pieChart)

        (listOf(R.id.chartWeekly, R.id.chartMonthly, R.id.chartYearly).map {
            findViewById<LineChart>(it)
        }).forEach {
            this.setLineChartStyle(it)
        }

        // Created with null data. onResume later fills it through setData once the article request
        // returns.
        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)

        findViewById<RecyclerView>(R.id.articleRecyclerView).apply {
            adapter = articleAdapter
        }
    }

    override fun bindEvent() {

        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<MaterialButton>(R.id.syncStressData).setOnClickListener {
            startActivity(Intent(this, HuaweiHealthKitAuthActivity::class.java))
        }

        findViewById<ImageButton>(R.id.previousDate).setOnClickListener {
            this.previous()
        }

        findViewById<ImageButton>(R.id.nextDate).setOnClickListener {
            this.next()
        }

        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            this.pickDate()
        }

        // All per-period state changes go through this listener, keyed by tab position 0 to 3.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Assumes the container's children are in tab order: the child at index i is shown
                // only for tab i.
                val containerViews = findViewById<FrameLayout>(R.id.chartViewContainer)
                for (i in 0 until containerViews.childCount) {
                    val childAt = containerViews.getChildAt(i)
                    childAt.visibility = if (tab.position == i) View.VISIBLE else View.GONE
                }

                findViewById<TextView>(R.id.selectedDate).apply {
                    // Any position other than 0, 1 or 2 falls into the year label. The same
                    // fallback applies to the average title below.
                    text = when (tab.position) {
                        0 -> {
                            dayStr
                        }
                        1 -> {
                            weekStr
                        }
                        2 -> {
                            monthStr
                        }
                        else -> {
                            yearStr
                        }
                    }
                }

                findViewById<TextView>(R.id.titleAvgPressure).setText(
                    when (tab.position) {
                        0 -> {
                            R.string.day_avg_pressure
                        }
                        1 -> {
                            R.string.week_avg_pressure
                        }
                        2 -> {
                            R.string.month_avg_pressure
                        }
                        else -> {
                            R.string.year_avg_pressure
                        }
                    }
                )

                // Fetch first, then re-check the next button, because the button's enabled state
                // depends on the newly selected tab's calendar.
                fetchChartData()

                changeDateButtonStatus()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Each chart passes a range code (1 daily, 7 weekly, 30 monthly, 12 yearly) that
        // setTouchInfo uses to pick the date format. Entries must carry a StressItem as data, or
        // the cast throws.
        findViewById<BarChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as StressItem, 1)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 1)
            }
        })

        findViewById<LineChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as StressItem, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })

        findViewById<LineChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as StressItem, 30)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 30)
            }
        })

        findViewById<LineChart>(R.id.chartYearly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as StressItem, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 12)
            }
        })

        // The expanded state is not stored separately. It is read from titleMinMax's visibility,
        // so a VISIBLE title means collapse and anything else means expand.
        findViewById<MaterialButton>(R.id.controlButton).setOnClickListener {
            val isShowing = findViewById<TextView>(R.id.titleMinMax).visibility == View.VISIBLE
            controlInfoCardView(isShowing.not())
        }

        // questionnaire ids: 9 depression, 11 anxiety
        findViewById<ConstraintLayout>(R.id.depressionCard).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 9L)
        }

        findViewById<ConstraintLayout>(R.id.anxietyCard).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 11L)
        }

        findViewById<TextView>(R.id.moreTest).setOnClickListener {
            startActivity(Intent(this, EvaluationActivity::class.java))
        }

        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_stress_summary

    /**
     * The loading callback stays over the content until onResume's task calls showSuccess or shows
     * the error callback.
     */
    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    private lateinit var articleAdapter: ArticleAdapter

    /**
     * Runs every time the activity returns to the foreground, so charts and scores are refetched
     * after any screen opened from here closes.
     */
    override fun onResume() {
        super.onResume()
        runTask({
            onSetDate()

            // Both requests are started before either is awaited, so they run at the same time.
            // getModuleArticle may return null, which is why its await is null-safe.
            val asyncModuleArticle = getModuleArticle("Stress", this)
            val asyncQuestionScore = getQuestionScoreAsync(this)

            // tryAwait yields null instead of throwing when a request fails. A failed article
            // request then leaves the wiki title, the more-articles link and the list unchanged.
            // An empty list hides both the title and the link.
            asyncModuleArticle?.tryAwait()?.let {
                findViewById<TextView>(R.id.pressureWiki).apply {
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }

                findViewById<TextView>(R.id.moreArticle).apply {
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }

                articleAdapter.setData(it)
            }

            asyncQuestionScore.tryAwait()?.let {

                // A null score sets null text and clears the field. A present score is inserted
                // into the score_of format string.
                findViewById<TextView>(R.id.depressionTestValue).apply {
                    text = it.questionnaire09Score?.let { score ->
                        String.format(forString(R.string.score_of), score)
                    }
                }

                findViewById<TextView>(R.id.depressionTestResult).apply {
                    // A missing result text falls back to the know_risk_early prompt. The same
                    // fallback is used for the anxiety result.
                    text = it.questionnaire09Result ?: forString(R.string.know_risk_early)
                }

                findViewById<TextView>(R.id.anxietyTestValue).apply {
                    text = it.questionnaire11Score?.let { score ->
                        String.format(forString(R.string.score_of), score)
                    }
                }

                findViewById<TextView>(R.id.anxietyTestResult).apply {
                    text = it.questionnaire11Result ?: forString(R.string.know_risk_early)
                }
            }

            // Reached only after both awaits. Anything thrown earlier in this block goes to the
            // error lambda, which shows the message as a toast and swaps in the error callback.
            loadService.showSuccess()

        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Requests the selected family member's scores by uid with the encryption flag. It uses a
     * cache mode that falls back to a cached response when the network request fails. The body is
     * parsed into QuestionScore through the reflected type. The result is a Deferred started in
     * the given scope, so the caller decides when to await.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getQuestionScoreAsync(scope: CoroutineScope) =
        "/stress/getQuestionScore"
            .getRequest(
                hashMapOf(
                    "uid" to UserConfigMMKV.selectedFamilyId
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<QuestionScore>(typeOf<QuestionScore>().javaType))
            .async(scope)

    /**
     * Called at the start of onResume's task, so the chart for the currently selected tab and the
     * next-button state are refreshed on every resume.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    var loadChartJob: Job? = null

    /**
     * Four colours in ascending order, from relax through normal and middle to high. This is the
     * same order as the four label/percentage pairs shown in controlInfoCardView.
     */
    val pressureLevelColor: List<Int>
        get() {
            return listOf(
                forColor(R.color.stress_relax),
                forColor(R.color.stress_normal),
                forColor(R.color.stress_middle),
                forColor(R.color.stress_high)
            )
        }

    /**
     * Sets the date label for the selected tab and enables "next" only while the selected period
     * is strictly earlier than the current one.
     */
    private fun changeDateButtonStatus() {
        val selectedPos = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        val selectedDate = findViewById<TextView>(R.id.selectedDate)
        val nextButton = findViewById<ImageButton>(R.id.nextDate)
        when (selectedPos) {
            0 -> {
                selectedDate.text = dayStr
                // Both dates become yyyyMMdd integers. Year, month and day run from most to least
                // significant, so numeric order equals calendar order, even across a year
                // boundary. The same day gives equal numbers and disables the button.
                nextButton.isEnabled = TimeKit.toPatternString(nowCalendar, "yyyyMMdd")
                    .toInt() > TimeKit.toPatternString(dayCalendar, "yyyyMMdd").toInt()
            }
            1 -> {
                // Week rule: weeks are compared by their first day, taken on clones, so a week that
                // spans two months is one week whichever day weekCalendar holds.
                selectedDate.text = weekStr
                // compare the first day of each week
                nextButton.isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                        TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
            }
            2 -> {
                selectedDate.text = monthStr
                // Same integer trick at month granularity. Two dates in the same month compare
                // equal, so "next" is disabled.
                nextButton.isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMM")
                        .toInt() > TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
            }
            else -> {
                selectedDate.text = yearStr
                // Only the year numbers are compared, so anything within the current year disables
                // "next".
                nextButton.isEnabled = TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }

        // A disabled button is dimmed to half opacity as the only visual cue, besides it no longer
        // reacting to taps.
        nextButton.alpha = if (nextButton.isEnabled) 1f else 0.5f
    }

    /**
     * Shows or hides the min/max title and value, the pie chart and the four level
     * label/percentage pairs together. It then updates the toggle button's text and arrow icon to
     * match.
     */
    private fun controlInfoCardView(open: Boolean) {

        // The transition is started only when opening. Opening animates, while collapsing happens
        // instantly.
        if (open) TransitionManager.beginDelayedTransition(findViewById(R.id.statisticInfoCard))

        listOf(
            findViewById<TextView>(R.id.titleMinMax),
            findViewById(R.id.pressureMinMax),
            findViewById<PieChart>(R.id.pressurePieChart),
            findViewById(R.id.labelRelax),
            findViewById(R.id.perRelax),
            findViewById(R.id.labelNormal),
            findViewById(R.id.perNormal),
            findViewById(R.id.labelMiddle),
            findViewById(R.id.perMiddle),
            findViewById(R.id.labelHigh),
            findViewById(R.id.perHigh),
        ).forEach {
            it.visibility = if (open) View.VISIBLE else View.GONE
        }
        findViewById<MaterialButton>(R.id.controlButton).apply {
            setText(if (open) R.string.collapse else R.string.expanded)
            setIconResource(if (open) R.drawable.ic_arrow_top else R.drawable.ic_arrow_down)
        }
    }

    /**
     * Sets the hint under the value for the selected tab, then runs that tab's fetch.
     */
    private fun fetchChartData() {
        val selectedPos = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        // The daily tab shows no hint, the yearly tab shows the monthly-average hint, and the
        // weekly and monthly tabs show the daily-average hint.
        findViewById<TextView>(R.id.valueTip).text = when (selectedPos) {
            0 -> {
                ""
            }
            3 -> {
                forString(R.string.avg_month)
            }
            else -> {
                forString(R.string.avg_day)
            }
        }
        // There is no else branch. A position outside 0 to 3, such as -1 when no tab is selected,
        // fetches nothing.
        when (selectedPos) {
            0 -> {
                this.fetchDailyData()
            }
            1 -> {
                this.fetchWeeklyData()
            }
            2 -> {
                this.fetchMonthlyData()
            }
            3 -> {
                this.fetchYearlyData()
            }
        }
    }

    /**
     * Fills the selected-value and selected-date fields from a tapped chart entry. A null entry
     * (nothing selected) resets both fields to "--".
     */
    fun setTouchInfo(data: StressItem?, range: Int) {
        if (data == null) {
            findViewById<TextView>(R.id.chartSelectValue).text = "--"
            findViewById<TextView>(R.id.selectValueDate).text = "--"
            return
        }
        // The average is rounded to one decimal place. A missing average shows "--" while the date
        // is still filled in.
        findViewById<TextView>(R.id.chartSelectValue).text =
            data.avgValue?.round(1) ?: "--"
        // The range code picks the format: 1 shows the time of day (HH:mm), 7 and 30 show
        // month/day, and 12 uses the mm_date_format resource. Any other code shows "--".
        findViewById<TextView>(R.id.selectValueDate).text = when (range) {
            1 -> {
                TimeKit.toPatternString(data.calTimeMillis, "HH:mm")
            }
            7 -> {
                TimeKit.toPatternString(data.calTimeMillis, "MM/dd")
            }
            30 -> {
                TimeKit.toPatternString(data.calTimeMillis, "MM/dd")
            }
            12 -> {
                TimeKit.toPatternString(
                    data.calTimeMillis,
                    forString(R.string.mm_date_format)
                )
            }
            else -> "--"
        }
    }
}
