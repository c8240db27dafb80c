/*
 * Shows one user's weight statistics: week, month and year line charts, a trend list, evaluations
 * and articles, wrapped in a load-state layout. showContent passes two extras that the lazy
 * properties read. initialize seeds three period calendars from the latest data time, registers
 * the load-state wrapper, styles the charts and creates the adapters that bindEvent later uses. A
 * tab change shows one chart, relabels the date and calls onSetDate, which loads that tab's data
 * and updates the "next" button. onResume loads targets, risk text, evaluations and articles in
 * one task, then leaves the loading state.
 */
package com.zenvolix.xintai.module.data.weight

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
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.WeightItem
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.loadsir.NoDataAndEvaluationCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.getControlTarget
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getHealthRiskCardInfo
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.buildWeightTargetLimitLine
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setWeightLineChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.round
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlinx.coroutines.Job

import rxhttp.tryAwait

class WeightDataSummaryXtActivity : CommonActivity() {

    /**
     * Defaults to true when the extra is absent, so the empty-state check in doExtra only fires
     * when a caller passes false.
     */
    private val hasHistoryData:Boolean by lazy {
        intent.getBooleanExtra("arg1",true)
    }

    /**
     * Seeds all three period calendars in initialize; with the 0 default they start at the epoch.
     */
    private val latestDateWithData:Long by lazy {
        intent.getLongExtra("arg2",0)
    }

    /**
     * Captured once when the activity object is created. The shown code only reads it, so the
     * "next" limit is fixed for the activity's lifetime.
     */
    private val nowCalendar = Calendar.getInstance()
    /**
     * Each tab keeps its own calendar, so moving through weeks does not change the month or year
     * being shown.
     */
    val weekCalendar = Calendar.getInstance()
    val monthCalendar = Calendar.getInstance()
    val yearCalendar = Calendar.getInstance()

    /**
     * Works on a separate Calendar that only copies the millis, so moving tempDate to the week's
     * first and last day never shifts weekCalendar. The result is "start ~ end" in yyyy-MM-dd.
     */
    fun getWeekStr():String{
        val tempDate = Calendar.getInstance()
        tempDate.timeInMillis = weekCalendar.timeInMillis
        val minDate = TimeKit.setToMin(tempDate,Calendar.DAY_OF_WEEK).timeInMillis
        val maxDate = TimeKit.setToMax(tempDate,Calendar.DAY_OF_WEEK).timeInMillis
        return TimeKit.toPatternString(minDate, "yyyy-MM-dd") + " ~ " + TimeKit.toPatternString(
            maxDate,
            "yyyy-MM-dd"
        )
    }

    fun getMonthStr():String{
        return TimeKit.toPatternString(monthCalendar,"yyyy-MM")
    }

    fun getYearStr():String{
        return TimeKit.toPatternString(yearCalendar,"yyyy")
    }

    var loadChartJob: Job? = null


    lateinit var loadService: LoadService<Any>
    lateinit var trendAdapter: TrendAdapter
    private lateinit var evaluationAdapter: EvaluationAdapter
    private lateinit var articleAdapter: ArticleAdapter

    /**
     * Assigns trendAdapter, evaluationAdapter and articleAdapter, which bindEvent uses, so it must
     * run before bindEvent.
     */
    override fun initialize() {
        transparentStatusBar(true)
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        setAppBarTitle(R.string.weight_manage)
        findViewById<TextView>(R.id.tabModuleName).setText(R.string.weight_statistic)
        // All three periods start at the same instant. Later navigation changes each one on its
        // own.
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
        loadService = LoadSir.getDefault().register(this)
        // Only changes how the no-data view looks. It is shown in doExtra, and onResume does not
        // replace it with success.
        loadService.setCallBack(
            NoDataAndEvaluationCallback::class.java
        ) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_no_weight)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.weight_data_empty)
            view.findViewById<TextView>(R.id.explanation).setText(R.string.evaluate_weight_to_get_more_help)
            view.findViewById<TextView>(R.id.toEvaluateBs).setText(R.string.evaluate_weight)
            view.findViewById<View>(R.id.toEvaluateBs).setOnClickListener(WeightDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x1(this))
            view.findViewById<View>(R.id.notToEvaluateBsYet).setOnClickListener(
                WeightDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x2(
                    this
                )
            )
        }
        // All three charts get the same style and the same scroll container.
        setWeightLineChartStyle(this, findViewById<LineChart>(R.id.chartWeekly), findViewById(R.id.nestedScrollView))
        setWeightLineChartStyle(this, findViewById<LineChart>(R.id.chartMonthly), findViewById(R.id.nestedScrollView))
        setWeightLineChartStyle(this, findViewById<LineChart>(R.id.chartYearly), findViewById(R.id.nestedScrollView))
        trendAdapter = TrendAdapter(this)
        findViewById<RecyclerView>(R.id.trendRecyclerView).adapter = (trendAdapter)
        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter=(evaluationAdapter)
        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter=(articleAdapter)
        val tab:TabLayout= findViewById(R.id.tabLayout)
        // Drops the layout's first tab. Every later position-based branch (the chart container's
        // children, the date label, fetchChartData and changeDateButtonStatus) uses the positions
        // left after this removal.
        tab.removeTabAt(0)

    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<TextView>(R.id.appBarRightText).setOnClickListener {
            val intent = Intent(this, InputWeightActivity::class.java)
            launchInputWeight.launch(intent)
        }
        findViewById<TextView>(R.id.weightAnalyzeTitle).setOnClickListener {
            val intent = Intent(this, AllWeightDataActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.currentBmiLabel).setOnClickListener {
            // Opens a fixed web article that explains BMI.
            ShowWebActivity.loadUrl(this,"https://news.wellness-app.example/news/detail.html?articleDuid=bf39adbc57f94680b43d5b0444d2e54b")
        }
        findViewById<TextView>(R.id.showAllData).setOnClickListener {
            val intent = Intent(this, AllWeightDataActivity::class.java)
            startActivity(intent)
        }
        // Only selection reacts. Re-selecting the current tab does nothing, so its data is not
        // reloaded.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Matches a child to a tab by index, so the children in chartViewContainer must be
                // in the same order as the remaining tabs.
                findViewById<FrameLayout>(R.id.chartViewContainer).children.forEachIndexed { index, view ->
                    view.visibility = if(tab.position == index) View.VISIBLE else View.GONE
                }
                findViewById<TextView>(R.id.selectedDate).text = when(tab.position){
                    0 -> getWeekStr()
                    1 -> getMonthStr()
                    else -> getYearStr()
                }

                onSetDate()

                changeDateButtonStatus()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        //通用图表设置
        findViewById<LineChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            // Entries without a WeightItem in data are shown as "nothing selected", so the readout
            // never shows values from an entry it cannot read.
            override fun onValueSelected(e: Entry, h: Highlight) {
                val item = e.data
                if(item !is WeightItem){
                    onNothingSelected()
                    return
                }

                // All three charts write to the same two TextViews, so the readout shows the last
                // touch on any chart.
                setTouchInfo(
                    time= TimeKit.toPatternString(item.recordTime,"MM-dd"),
                    content = item.weight.round(1)
                )
            }

            override fun onNothingSelected() {
                setTouchInfo(
                    time = "--:--",
                    content = "--",
                )
            }

        })
        findViewById<LineChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onValueSelected(e: Entry, h: Highlight) {
                val item = e.data
                if(item !is WeightItem){
                    onNothingSelected()
                    return
                }

                setTouchInfo(
                    time= TimeKit.toPatternString(item.recordTime,"MM-dd"),
                    content = item.weight.round(1)
                )
            }

            override fun onNothingSelected() {
                setTouchInfo(
                    time = "--:--",
                    content = "--",
                )
            }

        })
        findViewById<LineChart>(R.id.chartYearly).setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val item = e.data
                if(item !is WeightItem){
                    onNothingSelected()
                    return
                }

                // Unlike the weekly and monthly charts, the yearly chart formats the date with a
                // pattern taken from a string resource.
                setTouchInfo(
                    time= TimeKit.toPatternString(item.recordTime,R.string.mm_date_format.forString()),
                    content = item.weight.round(1)
                )
            }

            override fun onNothingSelected() {
                setTouchInfo(
                    time = "--:--",
                    content = "--",
                )
            }
        })

        findViewById<ImageButton>(R.id.previousDate).setOnClickListener {
            previous()
        }

        findViewById<ImageButton>(R.id.nextDate).setOnClickListener {
            next()
        }

        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            pickDate()
        }

        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            val fragment = Intent(this, EvaluationActivity::class.java)
            startActivity(fragment)
        }

        // Opens a detail page only when the item has both a title and a questionnaire. Otherwise
        // the tap is ignored.
        evaluationAdapter.setOnItemClickBlock { _, pos, data ->
            val item = evaluationAdapter.getItem(pos)
            val title = item.title
            val questionnaire = item.params?.questionnaire
            if(title != null && questionnaire != null){
                ShowWebActivity.showEvaluationDetail(this,questionnaire)
            }
        }

        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }

        // contentType 0 opens by articleDuid and 1 opens by link, each only when that field is
        // non-empty. Any other type, or an empty field, does nothing.
        articleAdapter.setOnItemClickBlock { adapter, pos, data ->
            val item = articleAdapter.getItem(pos)
            if(item.contentType == 0){
                val articleDuid = item.articleDuid
                if(!articleDuid.isNullOrEmpty()){
                    ShowWebActivity.showArticleByDuid(this,articleDuid)
                    return@setOnItemClickBlock
                }
            }

            if(item.contentType == 1){
                val link = item.link
                if(!link.isNullOrEmpty()){
                    ShowWebActivity.loadUrl(this,link,R.string.article_detail.forString())
                    return@setOnItemClickBlock
                }
            }
        }
    }

    /**
     * Public so date changes outside the tab listener can reload the chart and refresh the arrow
     * in one call.
     */
    fun onSetDate() {
        fetchChartData()
        changeDateButtonStatus()
    }

    /**
     * Inside the nested apply, text resolves to the selectedDate TextView because ImageButton has
     * no text property. isEnabled and alpha resolve to the nextDate button. The button is enabled
     * only while "now" lies after the shown period. When disabled it is drawn at half opacity.
     */
    private fun changeDateButtonStatus() {
        val currentIndex = findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition

        findViewById<TextView>(R.id.selectedDate).apply {
            this@WeightDataSummaryXtActivity.findViewById<ImageButton>(R.id.nextDate).apply {
                isEnabled = when (currentIndex) {
                    0 -> {
                        text = getWeekStr()
                        // Weeks are compared by their first day, taken on clones, so a week that
                        // spans two months still counts as the same week. "Next" stays enabled
                        // only while the current week is strictly later than the shown one.
                        TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                            TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
                    }
                    1 -> {
                        text = getMonthStr()
                        // In yyyyMM form the year comes first, so comparing numbers orders months
                        // correctly across years: month 12 of year Y gives Y*100+12, which is
                        // below (Y+1)*100+1.
                        TimeKit.toPatternString(nowCalendar, "yyyyMM").toInt() >
                            TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()

                    }
                    else -> {
                        text = getYearStr()
                        // Years compare as plain numbers, so "next" is disabled for the current
                        // year and any later one.
                        TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
                    }
                }
                alpha = (if (isEnabled) 1f else .5f)
            }
        }

    }

    /**
     * Picks the loader from the selected tab. Any position other than 0 to 2, including -1 when no
     * tab is selected, loads nothing.
     */
    private fun fetchChartData() {
        when(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition){
            0 -> fetchWeeklyData()
            1 -> fetchMonthlyData()
            2 -> fetchYearlyData()
        }
    }

    /**
     * Starts in the loading state that onResume later swaps out. The !! throws if no family is
     * selected.
     */
    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
        val isEvaluation = UserConfigMMKV.hasUserShownWeightEvaluate(UserConfigMMKV.selectedFamilyId!!)
        // The empty/evaluate view appears only when this family has not seen the weight
        // evaluation, isShowingMyInfo is true and the caller reported no history.
        if(!isEvaluation && UserConfigMMKV.isShowingMyInfo() && !hasHistoryData){
            loadService.showCallback(NoDataAndEvaluationCallback::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // The risk card and evaluation tasks start before any of them are awaited, so they can run
        // alongside the control-target load and the chart reload.
        runTask({
            val getHealthRiskCardInfoTask= getHealthRiskCardInfo("Weight", this)
            val targetInfo = getControlTarget("bmi", this)
            val targetData = targetInfo?.targetData
            // Hides the whole target row when there is no target text.
            findViewById<LinearLayout>(R.id.controlLayout).isVisible = !targetData.isNullOrEmpty()

            // This checks the controlTarget view's own visibility flag, which isVisible on its
            // parent does not change. Text and limit lines are set only when that flag is VISIBLE.
            if (findViewById<TextView>(R.id.controlTarget).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.controlTarget).text = "$targetData kg"
                addLimitLine(targetData)
            }
            onSetDate()
            val getEvaluationListTask = getEvaluationList("Weight", this)
            // tryAwait gives null on failure, so a failed risk request leaves the analysis texts
            // as they were instead of ending in the error lambda.
            getHealthRiskCardInfoTask?.tryAwait()?.let {
                findViewById<TextView>(R.id.weightAnalyzeTitle).text =
                    if (it.riskList.isNullOrEmpty()) R.string.no_data.forString() else it.riskList?.reduce { acc, s -> "$acc $s" }
                findViewById<TextView>(R.id.weightAnalyzeContent).apply {
                    visible()
                    text = it.riskInterpret
                }
            }

            val evaluationTitleLayout = findViewById<LinearLayout>(R.id.evaluationTitleLayout)
            val evaluationListView = findViewById<RecyclerView>(R.id.evaluationList)
            val evaluationList = getEvaluationListTask?.tryAwait()
            // A null or empty result hides both the title and the list, so no empty section is
            // left on screen.
            if (evaluationList.isNullOrEmpty()) {
                evaluationTitleLayout?.gone()
                evaluationListView?.gone()
            } else {
                evaluationTitleLayout?.visible()
                evaluationListView?.visible()
                evaluationAdapter.setData(evaluationList)
            }

            // Unlike the other two tasks, this one starts only after the evaluations have been
            // awaited.
            val getModuleArticleTask = getModuleArticle("Weight", this)
            val articleTitleLayout = findViewById<FrameLayout>(R.id.articleTitleLayout)
            val articleRecyclerView = findViewById<RecyclerView>(R.id.articleRecyclerView)
            val articleList = getModuleArticleTask?.tryAwait()
            if (articleList.isNullOrEmpty()) {
                articleTitleLayout?.gone()
                articleRecyclerView?.gone()
            } else {
                articleTitleLayout?.visible()
                articleRecyclerView?.visible()
                articleAdapter.setData(articleList)
            }
            // Switches to success only if the screen is still loading. This keeps the
            // empty/evaluate view set in doExtra on screen.
            if (loadService.currentCallback == ListLoadingCallback::class.java) {
                loadService.showSuccess()
            }
        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires. A RESULT_OK from the input screen reruns onResume's task, which reloads every
     * section.
     */
    private val launchInputWeight = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            onResume()
        }
    }

    override fun setViewLayout() = R.layout.activity_weight_data_summary_xt


    /**
     * Parameter order is time then content, but content goes to subModuleData1 and time to
     * dataPointTime.
     */
    fun setTouchInfo(
        time: String,
        content: String
    ) {
        findViewById<TextView>(R.id.subModuleData1).text = content
        findViewById<TextView>(R.id.dataPointTime).text = time
    }

    /**
     * Expects "low~high". Index 1 becomes the upper line, labeled "target < high", and index 0 the
     * lower line, labeled "target > low". With fewer than two parts nothing changes. toFloat
     * throws NumberFormatException on a non-numeric part.
     */
    private fun addLimitLine(targetData: String?) {
        if (targetData == null) return
        val sortedLimitLine = targetData.split("~")
        if (sortedLimitLine.size < 2) return
        findViewById<LineChart>(R.id.chartWeekly).let { weeklyChart ->
            val txtMaxTarget = "${R.string.target.forString()} < ${sortedLimitLine[1].toFloat().round(1)}"
            val txtMinTarget = "${R.string.target.forString()} > ${sortedLimitLine[0].toFloat().round(1)}"
            // Old target lines are cleared first, so each reload replaces the lines instead of
            // adding more.
            weeklyChart.axisRight.removeAllLimitLines()
            weeklyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[1].toFloat(),txtMaxTarget,this))
            weeklyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[0].toFloat(),txtMinTarget,this))
            // postInvalidate asks for a redraw that can be posted from any thread, so the new
            // lines appear without waiting for another data update.
            weeklyChart.postInvalidate()
        }

        findViewById<LineChart>(R.id.chartMonthly).let { monthlyChart ->
            val txtMaxTarget = "${R.string.target.forString()} < ${sortedLimitLine[1].toFloat().round(1)}"
            val txtMinTarget = "${R.string.target.forString()} > ${sortedLimitLine[0].toFloat().round(1)}"
            monthlyChart.axisRight.removeAllLimitLines()
            monthlyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[1].toFloat(),txtMaxTarget,this))
            monthlyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[0].toFloat(),txtMinTarget,this))
            monthlyChart.postInvalidate()
        }

        findViewById<LineChart>(R.id.chartYearly).let { yearlyChart ->
            val txtMaxTarget = "${R.string.target.forString()} < ${sortedLimitLine[1].toFloat().round(1)}"
            val txtMinTarget = "${R.string.target.forString()} > ${sortedLimitLine[0].toFloat().round(1)}"
            yearlyChart.axisRight.removeAllLimitLines()
            yearlyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[1].toFloat(),txtMaxTarget,this))
            yearlyChart.axisRight.addLimitLine(buildWeightTargetLimitLine(sortedLimitLine[0].toFloat(),txtMinTarget,this))
            yearlyChart.postInvalidate()
        }
    }

    companion object{
        /**
         * The extra keys must match the ones the lazy properties read: arg1 for the history flag,
         * arg2 for the latest time.
         */
        fun showContent(context: Context,latestTime:Long,hasHistory:Boolean){
            val intent = Intent(context,WeightDataSummaryXtActivity::class.java).apply {
                putExtra("arg1",hasHistory)
                putExtra("arg2",latestTime)
            }
            context.startActivity(intent)
        }

        /**
         * Starts with null data. It sits in the companion, so it cannot reach any activity state
         * and gets everything through its data list.
         */
        class TrendAdapter(context: Context) :
            ListAdapter<Double>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_weight_trend
            }

            /**
             * The label depends only on position: 0 is maximum, 1 is minimum, and every later
             * position is difference. The data list must be in that order.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, pos: Int, data: Double) {
                val title = when(pos){
                    0 -> R.string.max_weight
                    1 -> R.string.min_weight
                    else -> R.string.dif_weight
                }

                holder.containerView.findViewById<TextView>(R.id.title).setText(title)
                holder.containerView.findViewById<TextView>(R.id.weight).text = data.round(1)
            }

        }
    }

}
