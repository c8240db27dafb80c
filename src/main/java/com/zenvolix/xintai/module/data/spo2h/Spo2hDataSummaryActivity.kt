/*
 * Runs a blood-oxygen summary screen with a four-tab chart area (day, week, month, year) and lists
 * of statistics, dynamic cards, questionnaires, articles and recommended products. Each tab has
 * its own Calendar, and the selected tab decides which one drives the date label, the enabled
 * state of the next button and the chart fetch. initialize styles the charts, creates every
 * adapter and sets all four calendars to the launch date. bindEvent attaches the listeners, which
 * need those adapters, so initialize must run first. onResume runs one task that redraws the
 * current chart and fills each list from its "SpO2" request, hiding any section whose result is
 * null or empty.
 */
package com.zenvolix.xintai.module.data.spo2h

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Spo2h
import com.zenvolix.xintai.entity.Spo2hStatisticsVo
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.module.data.DynamicBoxAdapter
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.HealthProductAdapter
import com.zenvolix.xintai.module.data.getDynamicBoxCardInfo
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getHealthRiskCardInfo
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getRecommendProductAsync
import com.zenvolix.xintai.module.data.navigateFromJumpParams
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setSpo2hDailyChartStyle
import com.zenvolix.xintai.tools.setSpo2hMultiDaysChartStyle
import com.zenvolix.xintai.tools.setXtSpo2hPieChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.wxapi.WeChatKit
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.coroutines.Job

import rxhttp.tryAwait

class Spo2hDataSummaryActivity : CommonActivity() {
    companion object {
        /**
         * Passes both values as extras "arg1" and "arg2", which the lazy fields below read back.
         * With no arguments the screen opens on the current moment and reports history as present.
         */
        fun showContent(context: Context, hasHistoryData: Boolean = true, latestDateWithData: Long = System.currentTimeMillis()) {
            Intent(context, Spo2hDataSummaryActivity::class.java).apply {
                putExtra("arg1", hasHistoryData)
                putExtra("arg2", latestDateWithData)
            }.also { context.startActivity(it) }
        }

        /**
         * Binds one statistic row per Spo2hStatisticsVo, using item_rv_spo2h_data for every view
         * type.
         */
        class Spo2hDataAdapter(context: Context) : ListAdapter<Spo2hStatisticsVo>(context, null) {
            override fun fillContent(holder: Holder, position: Int, entity: Spo2hStatisticsVo) {
                val hasDown = (entity.value.toDouble() < 90)

                holder.containerView.findViewById<TextView>(R.id.itemTitle).text = entity.title
                // Resource 0 leaves the ImageView with no drawable, which clears an icon left
                // behind when a recycled row showed a low value.
                holder.containerView.findViewById<ImageView>(R.id.itemIcon).setImageResource(if (hasDown) R.drawable.ic_decrease else 0)
                holder.containerView.findViewById<TextView>(R.id.itemData).text = entity.value
                holder.containerView.findViewById<TextView>(R.id.itemUnit).text = entity.unit
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_spo2h_data
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_spo2h_data_summary
    }

    /**
     * Captured once when the activity is created. Every "next" check compares against this
     * instant, not the clock at click time.
     */
    private val nowCalendar = Calendar.getInstance()
    /**
     * Read lazily from the launch intent. A missing extra yields false here and 0L for the date
     * below.
     */
    private val hasHistoryData by lazy { intent.getBooleanExtra("arg1", false) }
    private val latestDateWithData by lazy { intent.getLongExtra("arg2", 0L) }


    /**
     * These four calendars are independent, so moving the day view never shifts the week, month or
     * year view. initialize sets all of them from latestDateWithData.
     */
    val dayCalendar = Calendar.getInstance()
    val weekCalendar = Calendar.getInstance()
    val monthCalendar = Calendar.getInstance()
    val yearCalendar = Calendar.getInstance()


    /**
     * Recomputed on every read, so the label always reflects the calendar's current time.
     */
    val dayStr get() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")
    /**
     * Works on a fresh Calendar so setToMin and setToMax never move weekCalendar itself. Both
     * calls mutate the same copy, which is why firstDay's millis are captured before setToMax
     * runs.
     */
    val weekStr get() = Calendar.getInstance().let {
        it.timeInMillis = weekCalendar.timeInMillis
        val firstDay = TimeKit.setToMin(it, 7).timeInMillis
        val lastDay = TimeKit.setToMax(it, 7).timeInMillis
        "${TimeKit.toPatternString(firstDay, "yyyy-MM-dd")} ~ ${TimeKit.toPatternString(lastDay, "yyyy-MM-dd")}"
    }

    /**
     * Unlike dayStr, these pass the Calendar itself to the formatter rather than its millis.
     */
    val monthStr get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")
    val yearStr get() = TimeKit.toPatternString(yearCalendar, "yyyy")


    lateinit var adapter: Spo2hDataAdapter
    var loadChartJob: Job? = null

    /**
     * Registered in initialize. doExtra shows the loading state, and onResume's task replaces it
     * with success or the error callback.
     */
    private lateinit var loadService: LoadService<Any>


    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED. Only an OK result is handled, and it moves dayCalendar
     * alone.
     */
    private val launchInputSpo2h = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) return@registerForActivityResult
        // A null result intent skips the update. A missing "arg1" extra yields 0L, which becomes
        // the new day.
        it.data?.getLongExtra("arg1", 0L)?.also { longValue ->
            dayCalendar.timeInMillis = longValue
            // Calling onResume directly repeats the full reload, including super.onResume(), so
            // every section refreshes for the returned date.
            onResume()
        }
    }

    override fun initialize() {
        transparentStatusBar(this, true)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        findViewById<TextView>(R.id.appBarTitle).setText(R.string.spo2h)
        findViewById<View>(R.id.chartLoadingLayout).setBackgroundColor(forColor(R.color.transparent))


        // Must happen before doExtra, whose showCallback acts on this service.
        loadService = LoadSir.getDefault().register(this)


        // Daily
        findViewById<BarChart>(R.id.chartDaily).apply {
            // Only the daily chart is a BarChart. Every chart style helper except the pie chart's
            // receives the same NestedScrollView.
            setSpo2hDailyChartStyle(this@Spo2hDataSummaryActivity, this, this@Spo2hDataSummaryActivity.findViewById<NestedScrollView>(R.id.nestedScrollView))
        }



        // Weekly
        findViewById<CandleStickChart>(R.id.chartWeekly).apply {
            // Weekly, monthly and yearly views share one CandleStickChart style and differ only in
            // the data loaded later.
            setSpo2hMultiDaysChartStyle(this@Spo2hDataSummaryActivity, this, this@Spo2hDataSummaryActivity.findViewById<NestedScrollView>(R.id.nestedScrollView))
        }
        // Monthly
        findViewById<CandleStickChart>(R.id.chartMonthly).apply {
            setSpo2hMultiDaysChartStyle(this@Spo2hDataSummaryActivity, this, this@Spo2hDataSummaryActivity.findViewById<NestedScrollView>(R.id.nestedScrollView))
        }
        // Yearly
        findViewById<CandleStickChart>(R.id.chartYearly).apply {
            setSpo2hMultiDaysChartStyle(this@Spo2hDataSummaryActivity, this, this@Spo2hDataSummaryActivity.findViewById<NestedScrollView>(R.id.nestedScrollView))
        }

        // Daily Pie
        findViewById<PieChart>(R.id.spo2hPieChart).apply {
            setXtSpo2hPieChartStyle(this@Spo2hDataSummaryActivity,this)
        }




        // All four views open on the latest date that has data rather than today. If "arg2" was
        // absent this is 0L, the epoch.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData





        // Inside apply, `adapter` resolves to the RecyclerView's property, so the list gets the
        // new DynamicBoxAdapter.
        findViewById<RecyclerView>(R.id.dynamicBoxList).apply {
            dynamicBoxAdapter = DynamicBoxAdapter(this@Spo2hDataSummaryActivity)
            adapter = dynamicBoxAdapter
        }

        adapter = Spo2hDataAdapter(this)
        findViewById<RecyclerView>(R.id.spo2hDataList).apply {
            addPaddingItemDecoration(this)
            // The qualified this@ is required because a bare `adapter` inside apply would be the
            // RecyclerView's own property, not the activity's Spo2hDataAdapter field.
            adapter = this@Spo2hDataSummaryActivity.adapter
        }


        findViewById<RecyclerView>(R.id.evaluationList).apply {
            evaluationAdapter = EvaluationAdapter(this@Spo2hDataSummaryActivity)
            adapter = evaluationAdapter
        }

        // 模块咨询
        findViewById<RecyclerView>(R.id.articleRecyclerView).apply {
            // Created with null data. onResume supplies the articles once its request returns.
            articleAdapter = ArticleAdapter(null, this@Spo2hDataSummaryActivity, R.layout.item_rv_article)
            adapter = articleAdapter
        }

        // 推荐设备
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).apply {
            healthProductAdapter = HealthProductAdapter(this@Spo2hDataSummaryActivity)
            adapter = healthProductAdapter
        }
        // Looks up the same list again only to add the padding decoration.
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).apply {
            addPaddingItemDecoration(this)
        }

        // The label doubles as a link: bindEvent opens a fixed web page when it is tapped.
        findViewById<TextView>(R.id.tabModuleName).apply {
            setText(R.string.spo2h_measure_statistics)
            UIKit.setCompoundDrawable(this, null, null, R.drawable.ic_info, null)
        }
        // The show-all link is hidden on this screen.
        findViewById<TextView>(R.id.showAllData).apply {
            UIKit.gone(this)
        }
    }


    override fun bindEvent() {
        // 返回
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<TextView>(R.id.appBarRightText).setOnClickListener {
            // Launched through launchInputSpo2h so the date chosen there comes back and moves
            // dayCalendar.
            launchInputSpo2h.launch(Intent(this@Spo2hDataSummaryActivity, InputSpo2hActivity::class.java))
        }

        findViewById<TextView>(R.id.tabModuleName).setOnClickListener {
            ShowWebActivity.loadUrl(this@Spo2hDataSummaryActivity, "https://news.app.example/news/detail.html?articleDuid=a693d55b04c54153b2cdd8db3266e694")
        }

        // Only selection matters; unselect and reselect do nothing, so tapping the current tab
        // does not refetch.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<FrameLayout>(R.id.chartViewContainer).apply {
                    // The container's children must be in tab order: child i is shown only when
                    // tab i is selected, and all others are hidden.
                    this.children.forEachIndexed { index, view ->
                        view.isVisible = (tab.position == index)
                    }
                }
                // The day tab labels the value as an average percentage, while the range tabs show
                // a plain "%".
                findViewById<TextView>(R.id.subModuleData2).text = if (tab.position == 0) forString(R.string.percent_avg) else "%"
                // Uses whatever the tab's calendar holds, because calendars are not reset when
                // switching tabs.
                findViewById<TextView>(R.id.selectedDate).text = when (tab.position) {
                    0 -> dayStr
                    1 -> weekStr
                    2 -> monthStr
                    else -> yearStr
                }
                // Fetches for the newly selected tab, then refreshes the label and the next button
                // through changeDateButtonStatus.
                fetchChartData()

                changeDateButtonStatus()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        findViewById<ImageButton>(R.id.previousDate).setOnClickListener {
            this.previous()
        }

        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            this.pickDate()
        }

        findViewById<ImageButton>(R.id.nextDate).setOnClickListener {
            this.next()
        }

        findViewById<ImageView>(R.id.toFullscreen).setOnClickListener {
            // Always passes the day calendar's time, whichever tab is selected.
            Spo2hDataDiagramActivity.showContent(this, dayCalendar.timeInMillis)
        }


        // Each chart passes a type code to setTouchInfo: 1 for daily, 7 weekly, 30 monthly and 12
        // yearly. Every entry's data must be a Spo2h, or the cast fails.
        findViewById<BarChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Spo2h, 1)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 1)
            }
        })
        findViewById<CandleStickChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Spo2h, 7)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 7)
            }
        })
        findViewById<CandleStickChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Spo2h, 30)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 30)
            }
        })
        findViewById<CandleStickChart>(R.id.chartYearly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as Spo2h, 12)
            }

            override fun onNothingSelected() {
                setTouchInfo(null, 12)
            }
        })


        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(Intent(this@Spo2hDataSummaryActivity, EvaluationActivity::class.java))
        }
        // Navigates only when the card has params; the jump type picks the target.
        dynamicBoxAdapter.setOnItemClickBlock { _, pos, _ ->
            val entity = dynamicBoxAdapter.getItem(pos)
            entity.params?.also { this.navigateFromJumpParams(entity.jumpType, it) }
        }
        // Both title and questionnaire must be non-null, though only the questionnaire is passed
        // on.
        evaluationAdapter.setOnItemClickBlock { _, pos, _ ->
            val entity = evaluationAdapter.getItem(pos)
            val title = entity.title
            val questionnaire = entity.params?.questionnaire
            if (title != null && questionnaire != null) {
                ShowWebActivity.showEvaluationDetail(this@Spo2hDataSummaryActivity, questionnaire)
            }
        }
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        articleAdapter.setOnItemClickBlock { _, pos, _ ->
            val item = articleAdapter.getItem(pos)
            // contentType 0 opens by article id and 1 opens a raw link. Any other type, or an
            // empty id or link, does nothing.
            if (item.contentType == 0 && !item.articleDuid.isNullOrEmpty()) {
                ShowWebActivity.showArticleByDuid(this, item.articleDuid!!)
            } else if (item.contentType == 1 && !item.link.isNullOrEmpty()) {
                ShowWebActivity.loadUrl(this, item.link!!, forString(R.string.article_detail))
            }
        }
        healthProductAdapter.setOnItemClickBlock { _, position, _ ->
            val entity = healthProductAdapter.getItem(position)
            // Products without an appletsPath ignore the tap.
            entity.appletsPath?.also {
                WeChatKit.openMallMiniProgram(it)
            }
        }
        // The listener is a Spo2hDataSummaryActivityBindEventInlinedOnClickClosure10 instance.
        findViewById<TextView>(R.id.moreRecommendDevice).setOnClickListener(Spo2hDataSummaryActivityBindEventInlinedOnClickClosure10())
    }

    override fun doExtra() {
        // Covers the content with the list loading state until onResume's task calls showSuccess
        // or shows the error callback.
        loadService.showCallback(ListLoadingCallback::class.java)
    }


    /**
     * 模块咨询
     */
    private lateinit var articleAdapter: ArticleAdapter

    /**
     * 评估问卷
     */
    lateinit var evaluationAdapter: EvaluationAdapter

    /**
     * 动态区域
     */
    private lateinit var dynamicBoxAdapter: DynamicBoxAdapter

    /**
     * 产品推荐
     */
    private lateinit var healthProductAdapter: HealthProductAdapter

    /**
     * The whole screen reloads on every resume, including the return from the input screen, so
     * data edited elsewhere shows up without manual refresh.
     */
    override fun onResume() {
        super.onResume()

        // runTask takes a work block and a failure block. The failure block toasts the message and
        // swaps in ListErrorCallback.
        runTask(this, {
            // Runs first, so the chart fetch and date controls update before the list requests are
            // made.
            onSetDate()

            getHealthRiskCardInfo("SpO2",this)

            // 动态区域
            val dynamicBoxCardInfoDeferred = getDynamicBoxCardInfo("SpO2",this)
            // 测评列表
            val getEvaluationListDeferred = getEvaluationList("SpO2", this)
            // 模块咨询
            val getArticleDeferred = getModuleArticle("SpO2", this)
            // 推荐设备
            val recommendDeviceDeferred = getRecommendProductAsync("SpO2", this)

            val dynamicBoxItemListResp = dynamicBoxCardInfoDeferred?.tryAwait()
            findViewById<RecyclerView>(R.id.dynamicBoxList).also { list ->
                if (dynamicBoxItemListResp.isNullOrEmpty()) {
                    list?.let { UIKit.gone(it) }
                } else {
                    list?.let { UIKit.visible(it) }
                    dynamicBoxAdapter.setData(dynamicBoxItemListResp)
                }
            }

            // 测评问卷
            val evaluationListResp = getEvaluationListDeferred?.tryAwait()
            findViewById<LinearLayout>(R.id.evaluationTitleLayout).also { layout ->
                val evaluationList = findViewById<RecyclerView>(R.id.evaluationList)
                // The title row and the list are hidden or shown together, so a heading never
                // appears without items.
                if (evaluationListResp.isNullOrEmpty()) {
                    layout?.let { UIKit.gone(it) }
                    evaluationList?.let { UIKit.gone(it) }
                } else {
                    layout?.let { UIKit.visible(it) }
                    evaluationList?.let { UIKit.visible(it) }
                    evaluationAdapter.setData(evaluationListResp)
                }
            }


            // 模块资讯
            val articleResp = getArticleDeferred?.tryAwait()
            findViewById<FrameLayout>(R.id.articleTitleLayout).also { layout ->
                val articleList = findViewById<RecyclerView>(R.id.articleRecyclerView)
                // Same rule as the questionnaires: the header layout and the list share one
                // visibility.
                if (articleResp.isNullOrEmpty()) {
                    layout?.let { UIKit.gone(it) }
                    articleList?.let { UIKit.gone(it) }
                } else {
                    layout?.let { UIKit.visible(it) }
                    articleList?.let { UIKit.visible(it) }
                    articleAdapter.setData(articleResp)
                }
            }

            // 推荐设备
            healthProductAdapter.setData(recommendDeviceDeferred?.tryAwait())
            // Visibility follows the adapter's item count after setData rather than the raw
            // response, so no products means the whole block is gone.
            findViewById<FrameLayout>(R.id.recommendDeviceLayout).visibility = if (healthProductAdapter.itemCount > 0) View.VISIBLE else View.GONE


            // Reached only when every section above has been filled, which replaces the loading or
            // error state with the content.
            loadService.showSuccess()
        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Order matters only for display: the chart fetch starts first, then the label and next button
     * follow the selected tab's calendar.
     */
    fun onSetDate() {
        fetchChartData()

        changeDateButtonStatus()
    }

    @SuppressLint("SetTextI18n")
    private fun changeDateButtonStatus() {
        // The selected tab chooses which calendar governs the label and which comparison enables
        // next.
        val tabPosition = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition

        if (tabPosition == 0) {
            // Day
            findViewById<TextView>(R.id.selectedDate).text = dayStr
            // Formatting as yyyyMMdd and comparing as Int orders days chronologically, because
            // year digits outrank month and month outranks day. The selected day equal to today
            // gives false, so next is disabled.
            findViewById<ImageButton>(R.id.nextDate).isEnabled = TimeKit.toPatternString(nowCalendar, "yyyyMMdd").toInt() > TimeKit.toPatternString(dayCalendar, "yyyyMMdd").toInt()
        } else if (tabPosition == 1) {
            // Week
            findViewById<TextView>(R.id.selectedDate).text = weekStr
            // Weeks are compared by their first day, taken on clones, so a week spanning two
            // months is one week. It can only go forward while today's week starts after the one
            // weekCalendar holds.
            findViewById<ImageButton>(R.id.nextDate).isEnabled = TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis > TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
        } else if (tabPosition == 2) {
            // Month
            findViewById<TextView>(R.id.selectedDate).text = monthStr
            // Same technique at month precision. Next stays enabled only while the shown month is
            // earlier than the current one.
            findViewById<ImageButton>(R.id.nextDate).isEnabled = TimeKit.toPatternString(nowCalendar, "yyyyMM").toInt() > TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
        } else {
            // Year
            findViewById<TextView>(R.id.selectedDate).text = yearStr
            // Year precision needs no formatting; the plain year numbers are compared.
            findViewById<ImageButton>(R.id.nextDate).isEnabled = TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
        }
        // Disabled means dimmed to half opacity, so enabled state and appearance always match
        // after each check.
        findViewById<ImageButton>(R.id.nextDate).alpha = if (findViewById<ImageButton>(R.id.nextDate).isEnabled) 1f else 0.5f
    }

    /**
     * A null point clears both fields to placeholders whatever the type. Type 1 shows the clock
     * time with the rounded average. Types 7 and 30 show month/day with a min–max range. Any other
     * type, 12 from the yearly chart, uses the localized mm_date_format with the same range.
     */
    fun setTouchInfo(spo2h: Spo2h?, type: Int) {
        if (spo2h == null) {
            findViewById<TextView>(R.id.dataPointTime).text = "--:--"
            findViewById<TextView>(R.id.subModuleData1).text = "--"
        } else if (type == 1) {
            findViewById<TextView>(R.id.dataPointTime).text = TimeKit.toPatternString(spo2h.recordTime, "HH:mm")
            findViewById<TextView>(R.id.subModuleData1).text = "${spo2h.avgValue.round()}"
        } else if (type == 7) {
            findViewById<TextView>(R.id.dataPointTime).text = TimeKit.toPatternString(spo2h.recordTime, "MM/dd")
            findViewById<TextView>(R.id.subModuleData1).text = "${spo2h.minValue.round()} - ${spo2h.maxValue.round()}"
        } else if (type == 30) {
            findViewById<TextView>(R.id.dataPointTime).text = TimeKit.toPatternString(spo2h.recordTime, "MM/dd")
            findViewById<TextView>(R.id.subModuleData1).text = "${spo2h.minValue.round()} - ${spo2h.maxValue.round()}"
        } else {
            findViewById<TextView>(R.id.dataPointTime).text = TimeKit.toPatternString(spo2h.recordTime, forString(R.string.mm_date_format))
            findViewById<TextView>(R.id.subModuleData1).text = "${spo2h.minValue.round()} - ${spo2h.maxValue.round()}"
        }
    }

    private fun fetchChartData() {
        // selectedTabPosition is -1 when no tab is selected, and like any value outside 0 to 3 it
        // matches no branch, so nothing is fetched.
        val tabPosition = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        if (tabPosition == 0) {
            // Day
            this.fetchDailyData()
        } else if (tabPosition == 1) {
            // Week
            this.fetchWeeklyData()
        } else if (tabPosition == 2) {
            // Month
            this.fetchMonthlyData()
        } else if (tabPosition == 3) {
            // Year
            this.fetchYearlyData()
        }
    }
}
