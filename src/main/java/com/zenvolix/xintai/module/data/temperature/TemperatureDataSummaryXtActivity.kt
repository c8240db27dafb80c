/*
 * Shows a temperature summary screen with four period charts (day, week, month, year) chosen by
 * tab, a date selector, and lists of dynamic cards, evaluations and articles. initialize styles
 * the charts, moves all four period calendars to the launch date and attaches the list adapters;
 * bindEvent wires the clicks, the tab switching and the chart touch read-outs. doExtra puts the
 * page into its loading state and may animate in a hint, and every onResume reloads the selected
 * chart and the three lists before showing success or the error state. Each tab keeps its own
 * Calendar, so moving the date on one tab leaves the others unchanged, and nowCalendar sets the
 * upper bound for forward navigation.
 */
package com.zenvolix.xintai.module.data.temperature

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Temperature
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.DynamicBoxAdapter
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.getDynamicBoxCardInfo
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.navigateFromJumpParams
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setTemperatureMultiDaysChartStyle
import com.zenvolix.xintai.tools.setXtTemperatureDailyChartStyle
import com.zenvolix.xintai.tools.setXtTemperaturePieChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.AnimateKitExpandAnimClosure
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.round
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.tryAwait

class TemperatureDataSummaryXtActivity : CommonActivity() {

    companion object {

        /**
         * Starts the screen, passing the two values as extras "arg1" and "arg2". Callers that omit
         * them get true and the current time, while the fields that read them default to false and
         * 0 when an extra is absent.
         */
        fun showContent(
            context: Context,
            hasHistoryData: Boolean = true,
            latestDateWithData: Long = System.currentTimeMillis()
        ) {
            context.startActivity(
                Intent(
                    context,
                    TemperatureDataSummaryXtActivity::class.java
                ).apply {
                    putExtra("arg1", hasHistoryData)
                    putExtra("arg2", latestDateWithData)
                }
            )
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_temperature_data_summary_xt

    /**
     * Read lazily from the launching intent; false if "arg1" was not supplied.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }

    /**
     * Launch timestamp in milliseconds that all four period calendars start from in initialize; 0
     * if "arg2" was not supplied.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0L) }

    lateinit var dynamicBoxAdapter: DynamicBoxAdapter

    lateinit var evaluationAdapter: EvaluationAdapter

    private lateinit var articleAdapter: ArticleAdapter

    /**
     * The popup is built on first access only, so no window exists unless something asks for it.
     */
    internal val recordManuallyHint by lazy {
        UIKit.createPopupWindow(this, R.layout.view_pop_record_manually_grey_hint)
    }

    /**
     * Must be registered as a field initializer so the launcher exists before the activity is
     * started, which the Activity Result API requires.
     */
    private val launchInputTemperature =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed entry screen leaves the selected day and the loaded data
            // untouched.
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            it.data?.also { intent ->
                dayCalendar.timeInMillis = intent.getLongExtra("arg1", 0)
                // Calling onResume directly re-runs the full reload, so the chart and lists
                // reflect the new record at once rather than waiting for the next lifecycle pass.
                onResume()
            }
        }

    override fun initialize() {
        transparentStatusBar(this, true)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        findViewById<TextView>(R.id.appBarTitle).setText(R.string.temperature)
        findViewById<View>(R.id.chartLoadingLayout).setBackgroundColor(forColor(R.color.transparent))
        // loadService is lateinit, so this registration has to happen before doExtra or onResume
        // touch it.
        loadService = LoadSir.getDefault().register(this)
        setXtTemperatureDailyChartStyle(this, findViewById(R.id.chartDaily), findViewById(R.id.nestedScrollView))
        setTemperatureMultiDaysChartStyle(this, findViewById(R.id.chartWeekly), findViewById(R.id.nestedScrollView))
        setTemperatureMultiDaysChartStyle(this, findViewById(R.id.chartMonthly), findViewById(R.id.nestedScrollView))
        setTemperatureMultiDaysChartStyle(this, findViewById(R.id.chartYearly), findViewById(R.id.nestedScrollView))
        setXtTemperaturePieChartStyle(this, findViewById(R.id.tempPieChart))
        // All four calendars start at the same instant; after this they move independently with
        // their own tab.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
        dynamicBoxAdapter = DynamicBoxAdapter(this)
        findViewById<RecyclerView>(R.id.dynamicBoxList).adapter = dynamicBoxAdapter
        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter
        // The first constructor argument is null, so the article list starts empty and is filled
        // by setData in onResume.
        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter
        UIKit.visible(findViewById<TextView>(R.id.dailyAverageTip))
        UIKit.gone(findViewById<TextView>(R.id.showAllData))
        findViewById<TextView>(R.id.tabModuleName).setText(R.string.temp_statistic)
        UIKit.setCompoundDrawable(findViewById<TextView>(R.id.tabModuleName), null, null, R.drawable.ic_info)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TextView>(R.id.appBarRightText).setOnClickListener {
            launchInputTemperature.launch(
                Intent(
                    this@TemperatureDataSummaryXtActivity,
                    InputTemperatureActivity::class.java
                )
            )
        }
        findViewById<TextView>(R.id.tabModuleName).setOnClickListener {
            ShowWebActivity.loadUrl(
                this@TemperatureDataSummaryXtActivity,
                "https://news.example/news/detail.html?articleDuid=61540b455d804213b4b4f132e040f4ec"
            )
        }
        // Switching tabs shows the matching chart, updates the date label and reloads data for
        // that period.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Relies on the container's children being in the same order as the tabs: child
                // index 0 is the daily chart for tab 0, and so on.
                findViewById<FrameLayout>(R.id.chartViewContainer).children.forEachIndexed { index, child ->
                    child.visibility = if (tab.position == index) View.VISIBLE else View.GONE
                }
                findViewById<TextView>(R.id.dailyAverageTip).visibility =
                    if (tab.position == 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.selectedDate).text = when (tab.position) {
                    0 -> dayStr
                    1 -> weekStr
                    2 -> monthStr
                    else -> yearStr
                }
                // The chart is fetched before the button state is refreshed;
                // changeDateButtonStatus sets the label text again from the same string.
                fetchChartData()
                changeDateButtonStatus()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        findViewById<ImageButton>(R.id.previousDate).setOnClickListener { this.previous() }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener { this.pickDate() }
        findViewById<ImageButton>(R.id.nextDate).setOnClickListener { this.next() }
        findViewById<ImageView>(R.id.toFullscreen).setOnClickListener {
            TemperatureDataDiagramActivity.showContent(this, dayCalendar.timeInMillis)
        }
        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Markers are switched on only once a point is touched, so the daily chart shows
                // no marker until the first selection.
                findViewById<LineChart>(R.id.chartDaily).setDrawMarkers(true)
                // Entries without a Temperature payload show the placeholders instead of a value.
                val data = e.data as? Temperature
                if (data == null)
                    setTouchInfo(
                        time = "--:--",
                        content = "--"
                    )
                else
                    setTouchInfo(
                        time = TimeKit.toPatternString(data.recordTime, "HH:mm"),
                        content = data.avgValue.round(),
                    )
            }

            override fun onNothingSelected() {
                setTouchInfo(time = "--:--", content = "--")
            }
        })
        // The weekly, monthly and yearly charts report a min–max range for the touched day; only
        // the date pattern differs between them.
        findViewById<CandleStickChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val data = e.data as? Temperature
                if (data == null)
                    setTouchInfo(
                        time = "--:--",
                        content = "--"
                    )
                else
                    setTouchInfo(
                        time = TimeKit.toPatternString(data.recordTime, "MM/dd"),
                        content = "${data.minValue.round()} ~ ${data.maxValue.round()}",
                    )
            }

            override fun onNothingSelected() {
                setTouchInfo(time = "--:--", content = "--")
            }
        })
        findViewById<CandleStickChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val data = e.data as? Temperature
                if (data == null)
                    setTouchInfo(
                        time = "--:--",
                        content = "--"
                    )
                else
                    setTouchInfo(
                        time = TimeKit.toPatternString(data.recordTime, "MM/dd"),
                        content = "${data.minValue.round()} ~ ${data.maxValue.round()}",
                    )
            }

            override fun onNothingSelected() {
                setTouchInfo(time = "--:--", content = "--")
            }
        })
        findViewById<CandleStickChart>(R.id.chartYearly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val data = e.data as? Temperature
                if (data == null)
                    setTouchInfo(
                        time = "--:--",
                        content = "--"
                    )
                else
                    setTouchInfo(
                        time = TimeKit.toPatternString(data.recordTime, forString(R.string.mm_date_format)),
                        content = "${data.minValue.round()} ~ ${data.maxValue.round()}",
                    )
            }

            override fun onNothingSelected() {
                setTouchInfo(time = "--:--", content = "--")
            }
        })
        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(
                Intent(
                    this@TemperatureDataSummaryXtActivity,
                    EvaluationActivity::class.java
                )
            )
        }
        // Cards without jump params are ignored on click.
        dynamicBoxAdapter.setOnItemClickBlock { _, i, _ ->
            val item = dynamicBoxAdapter.getItem(i)
            val params = item.params
            if (params != null) {
                this@TemperatureDataSummaryXtActivity.navigateFromJumpParams(item.jumpType,
                    params
                )
            }
        }
        evaluationAdapter.setOnItemClickBlock { _, i, _ ->
            val item = evaluationAdapter.getItem(i)
            // Both a title and a questionnaire are required; otherwise the click does nothing.
            if (item.title != null && item.params?.questionnaire != null) {
                ShowWebActivity.showEvaluationDetail(
                    this@TemperatureDataSummaryXtActivity,
                    item.params?.questionnaire!!
                )
            }
        }
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this@TemperatureDataSummaryXtActivity)
        }
        articleAdapter.setOnItemClickBlock { _, i, _ ->
            val article = articleAdapter.getItem(i)
            // contentType 0 opens by duid and 1 opens a link; any other type, or a missing duid or
            // link, leaves the click without effect.
            when {
                article.contentType == 0 && !article.articleDuid.isNullOrEmpty() -> {
                    ShowWebActivity.showArticleByDuid(
                        this@TemperatureDataSummaryXtActivity,
                        article.articleDuid!!
                    )
                }
                article.contentType == 1 && !article.link.isNullOrEmpty() -> {
                    ShowWebActivity.loadUrl(
                        this@TemperatureDataSummaryXtActivity,
                        article.link!!,
                        forString(R.string.article_detail)
                    )
                }
            }
        }
    }

    override fun doExtra() {
        // The hint appears only when a device is connected and ready, the user's info is showing,
        // and that device does not support temperature.
        if (DeviceConfigMMKV.isConnectedDeviceReady() && UserConfigMMKV.isShowingMyInfo() && !DeviceConfigMMKV.isSupportTemperature())
            runTask(lifecycleScope) {
                // The 1.5 s delay runs in lifecycleScope, so the animation is dropped if the
                // activity is destroyed during the wait.
                delay(1500)
                // Expand the "not supported" hint from zero height to its measured height
                findViewById<TextView>(R.id.isSupportTemperatureText).let {
                    val parentView = it.parent as View
                    // Measures the text at the parent's inner width with unbounded height to learn
                    // its natural height before collapsing it.
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            parentView.width - parentView.paddingLeft - parentView.paddingRight,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val measuredHeight = it.measuredHeight
                    // Height is forced to 0 before making the view visible, so it does not flash
                    // at full size before the animation grows it.
                    it.layoutParams.height = 0
                    it.visibility = View.VISIBLE
                    AnimateKitExpandAnimClosure(it, measuredHeight).let { anim ->
                        anim.duration = (measuredHeight / it.context.resources.displayMetrics.density).toLong()
                        it.startAnimation(anim)
                        anim.setAnimationListener(TemperatureDataSummaryXtActivityDoExtraInvokeSuspendInlinedExpandClosure1x1())
                    }
                }
            }
        // The page starts in the loading state; onResume swaps it for success or error once the
        // lists return.
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The first lambda is the work and the second the failure handler; any exception in the
        // work leaves the page in the error state with a toast.
        runTask({
            // Chart reload and date label run first, before any list is awaited.
            onSetDate()
            // All three requests are created before any is awaited, and they are then awaited in a
            // fixed order: cards, evaluations, articles.
            val dynamicBoxTask = getDynamicBoxCardInfo("Temperature", this)
            val evaluationTask = getEvaluationList("Temperature", this)
            val articleTask = getModuleArticle("Temperature", this)
            findViewById<RecyclerView>(R.id.dynamicBoxList).also {
                val list = dynamicBoxTask?.tryAwait()
                // A null or empty card list hides the list instead of leaving an empty block; the
                // old adapter data is kept.
                if (list.isNullOrEmpty()) {
                    if (it != null) UIKit.gone(it)
                } else {
                    if (it != null) UIKit.visible(it)
                    dynamicBoxAdapter.setData(list)
                }
            }
            val evaluationListView = findViewById<RecyclerView>(R.id.evaluationList)
            val evaluationTitleLayout = findViewById<ViewGroup>(R.id.evaluationTitleLayout)
            val evaluationList = evaluationTask?.tryAwait()
            // The evaluation title and list are shown or hidden together, so no header appears
            // without content.
            if (evaluationList.isNullOrEmpty()) {
                if (evaluationTitleLayout != null) UIKit.gone(evaluationTitleLayout)
                if (evaluationListView != null) UIKit.gone(evaluationListView)
            } else {
                if (evaluationTitleLayout != null) UIKit.visible(evaluationTitleLayout)
                if (evaluationListView != null) UIKit.visible(evaluationListView)
                evaluationAdapter.setData(evaluationList)
            }
            val articleTitleLayout = findViewById<ViewGroup>(R.id.articleTitleLayout)
            val articleListView = findViewById<RecyclerView>(R.id.articleRecyclerView)
            val articleList = articleTask?.tryAwait()
            // Same show-or-hide rule as the evaluations, applied to the article header and list.
            if (articleList.isNullOrEmpty()) {
                if (articleTitleLayout != null) UIKit.gone(articleTitleLayout)
                if (articleListView != null) UIKit.gone(articleListView)
            } else {
                if (articleTitleLayout != null) UIKit.visible(articleTitleLayout)
                if (articleListView != null) UIKit.visible(articleListView)
                articleAdapter.setData(articleList)
            }
            // Success is shown only after all three lists have been awaited.
            loadService.showSuccess()
            // The manual-record hint task runs only while the stored flag says it has not been
            // shown yet.
            if (!AppConfigMMKV.hasShowTempRecordManuallyHint) {
                runTask(lifecycleScope, TemperatureDataSummaryXtActivityOnResumeClosure1x1(this@TemperatureDataSummaryXtActivity))
            }
        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })

    }

    var loadChartJob: Job? = null

    private lateinit var loadService: LoadService<Any>

    /**
     * Captured once when the activity is created, so "now" for the next-button checks is that
     * moment, not the current time on later resumes.
     */
    private val nowCalendar = Calendar.getInstance()

    /**
     * Selected day for tab 0; the launch date, the entry-screen result and the fullscreen link all
     * use it.
     */
    val dayCalendar: Calendar = Calendar.getInstance()

    val weekCalendar: Calendar = Calendar.getInstance()

    val monthCalendar: Calendar = Calendar.getInstance()

    val yearCalendar: Calendar = Calendar.getInstance()

    val dayStr: String
        get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    val weekStr: String
        get() {
            // A copy is used so setToMin and setToMax work on a separate Calendar and never touch
            // the shared weekCalendar.
            val selectCalendar = Calendar.getInstance()
            selectCalendar.timeInMillis = weekCalendar.timeInMillis
            val startTime = TimeKit.setToMin(selectCalendar, Calendar.DAY_OF_WEEK).timeInMillis
            // The end is taken from the same copy after setToMin, giving the first and last day of
            // the week that contains weekCalendar.
            val endTime = TimeKit.setToMax(selectCalendar, Calendar.DAY_OF_WEEK).timeInMillis
            return TimeKit.toPatternString(
                startTime,
                "yyyy-MM-dd"
            ) + " ~ " + TimeKit.toPatternString(endTime, "yyyy-MM-dd")
        }

    val monthStr: String
        get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")

    val yearStr: String
        get() = TimeKit.toPatternString(yearCalendar, "yyyy")

    // Reloads the chart of the selected tab and refreshes the date selector
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    // Shows the selected period and enables "next" only while it lies before the current one
    private fun changeDateButtonStatus() {
        // selectedTabPosition is -1 when no tab is selected; that case falls into the else branch
        // and is treated as the year tab.
        val tabPosition = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        when (tabPosition) {
            0 -> {
                findViewById<TextView>(R.id.selectedDate).text = dayStr
                // Dates are packed as yyyyMMdd integers, and since each field has a fixed width,
                // numeric order matches calendar order. So next is enabled only while the selected
                // day is before today.
                findViewById<ImageButton>(R.id.nextDate).isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMMdd")
                        .toInt() > TimeKit.toPatternString(
                        dayCalendar,
                        "yyyyMMdd"
                    ).toInt()
            }
            1 -> {
                findViewById<TextView>(R.id.selectedDate).text = weekStr
                // Weeks are compared by their first day, so a week spanning two months is one week.
                findViewById<ImageButton>(R.id.nextDate).isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                        // Clones keep nowCalendar and weekCalendar unchanged while they are moved
                        // to the start of their weeks.
                        TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
            }
            2 -> {
                findViewById<TextView>(R.id.selectedDate).text = monthStr
                // Same integer comparison as the day tab, packed as yyyyMM, so the current month
                // cannot be passed.
                findViewById<ImageButton>(R.id.nextDate).isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMM")
                        .toInt() > TimeKit.toPatternString(
                        monthCalendar,
                        "yyyyMM"
                    ).toInt()
            }
            else -> {
                findViewById<TextView>(R.id.selectedDate).text = yearStr
                // Only years are compared; the current year is the last one reachable with next.
                findViewById<ImageButton>(R.id.nextDate).isEnabled =
                    TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }
        // A disabled next button is drawn at half opacity (0.5) so its state is visible.
        findViewById<ImageButton>(R.id.nextDate).alpha =
            if (findViewById<ImageButton>(R.id.nextDate).isEnabled) 1f else 0.5f
    }

    // Shows the time and value of the touched chart point
    fun setTouchInfo(time: String, content: String) {
        findViewById<TextView>(R.id.dataPointTime).text = time
        findViewById<TextView>(R.id.subModuleData1).text = content
    }

    private fun fetchChartData() {
        val tabPosition = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        // Positions outside 0–3, such as -1 when no tab is selected, fetch nothing.
        when (tabPosition) {
            0 -> this.fetchDailyData()
            1 -> this.fetchWeeklyData()
            2 -> this.fetchMonthlyData()
            3 -> this.fetchYearlyData()
        }
    }

}
