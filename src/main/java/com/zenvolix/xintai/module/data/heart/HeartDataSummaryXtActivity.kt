/*
 * Shows a heart-health summary screen: a head pie chart of one week's heart-rate summary, then
 * sub-module, evaluation, article and recommended-product lists. initialize sets up the adapters
 * and chart styles, bindEvent attaches the click handlers, and doExtra shows the loading state.
 * Each onResume starts five requests inside runTask, waits for them in a fixed order, fills the
 * adapters, hides empty sections and then shows success; a thrown failure shows a toast and the
 * error state instead. The calendar field is shared state: buildHeartRagingCard moves it, and the
 * time-range and raging-detail clicks read it to choose the week.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.RagingCalendarDialogFragment
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.HealthProductAdapter
import com.zenvolix.xintai.module.data.SubModuleAdapter
import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getRecommendProductAsync
import com.zenvolix.xintai.module.data.getSubModule
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.BottomSlicePieChart
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.fillHeadPieChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.setHeadBottomPieChartStyle
import com.zenvolix.xintai.tools.setHeadPieChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.wxapi.WeChatKit
import com.github.mikephil.charting.charts.PieChart
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.dayOfMonth
import com.jstudio.jkit.gone
import com.jstudio.jkit.month
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.year
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlinx.coroutines.Deferred
import rxhttp.tryAwait

class HeartDataSummaryXtActivity : CommonActivity() {

    /**
     * Set to true only after every section in the onResume task has been filled.
     */
    private var isLoaded: Boolean = false

    /**
     * Assigned in initialize. doExtra and onResume use it, so initialize must run before them or
     * this lateinit access throws.
     */
    private lateinit var loadService: LoadService<*>
    private lateinit var adapter: SubModuleAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var healthProductAdapter: HealthProductAdapter
    private lateinit var evaluationAdapter: EvaluationAdapter

    /**
     * The date whose week the head card shows. It starts at the current time and is moved only by
     * buildHeartRagingCard.
     */
    internal val calendar = Calendar.getInstance()

    override fun setViewLayout(): Int = R.layout.activity_heart_data_summary_xt

    override fun initialize() {
        // Clears the app bar's shadow and background so the header shows through behind it.
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        transparentStatusBar(this, true)

        setAppBarTitle(R.string.heart_health)
        loadService = LoadSir.getDefault().register(this)

        adapter = SubModuleAdapter(this)
        findViewById<RecyclerView>(R.id.heartModuleList).adapter = adapter

        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter

        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter

        healthProductAdapter = HealthProductAdapter(this)
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).adapter = healthProductAdapter
        // Only the recommended-product list gets the padding decoration.
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).addPaddingItemDecoration()


        findViewById<TextView>(R.id.headEvaluateButton).gone()

        // When the user's own info is hidden, the centre button is blanked; its click handler then
        // returns at once, and buildHeartRagingCard blanks it again on each resume.
        if (UserConfigMMKV.isShowingMyInfo()) {
            findViewById<TextView>(R.id.headChartCenterButton).typeface = Typeface.DEFAULT_BOLD
        } else {
            findViewById<TextView>(R.id.headChartCenterButton).text = ""
        }
        findViewById<PieChart>(R.id.headPieChart).setHeadPieChartStyle()
        findViewById<BottomSlicePieChart>(R.id.headBottomPieChart).visible()
        findViewById<BottomSlicePieChart>(R.id.headBottomPieChart).setHeadBottomPieChartStyle()

    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<TextView>(R.id.arrhythmiaRagingStatisticsLabel).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.heartapp.example/news/detail.html?articleDuid=cbebef1ce9e140d5bf3c8d430f671fa3"
            )
        }


        findViewById<TextView>(R.id.headRagingTimeRange).setOnClickListener {
            // Seeds the picker with the date held in calendar, so it opens on the week the card
            // shows. The month is passed as calendar.month + 1, so a value of 2 is given as 3.
            val calendarObj = com.haibin.calendarview.Calendar()
            calendarObj.year = calendar.year
            calendarObj.month = calendar.month + 1
            calendarObj.day = calendar.dayOfMonth
            // With no selected family id the click does nothing.
            UserConfigMMKV.selectedFamilyId?.let {
                RagingCalendarDialogFragment.newSelectedDateDialog(
                    "heart_rate",
                    it,
                    calendarObj,
                    HeartDataSummaryXtActivityBindEventClosure3x1(this)
                ).show(supportFragmentManager, null)
            }
        }

        findViewById<View>(R.id.ragingLayoutSubBg).setOnClickListener {
            val intent = Intent(this, HeartRagingDetailActivity::class.java)
            // The week bounds come from calendar, so the detail screen opens on the same week as
            // the head card.
            intent.putExtra("arg1", calendar.getWeekFirstDayTime())
            intent.putExtra("arg2", calendar.getWeekLastDayTime())
            startActivity(intent)
        }
        findViewById<TextView>(R.id.headChartCenterButton).setOnClickListener {
            if (!UserConfigMMKV.isShowingMyInfo()) return@setOnClickListener
            // The button text, set by buildHeartRagingCard, picks the action. Any non-empty text
            // other than the bind string opens the measure tip dialog. The bind text scans and
            // binds a device when none is ready. If a device became ready after the text was last
            // set, the tip dialog opens instead.
            if (findViewById<TextView>(R.id.headChartCenterButton).text.isNotEmpty() &&
                findViewById<TextView>(R.id.headChartCenterButton).text != forString(R.string.bind)) {
                WatchHeartMeasureTipDialog().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(supportFragmentManager, null)
            } else {
                if (!DeviceConfigMMKV.isConnectedDeviceReady()) {
                    DeviceScanQRCodeActivity.scanAndBindDirectly(this)
                } else {
                    WatchHeartMeasureTipDialog().apply {
                        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    }.show(supportFragmentManager, null)

                }
            }
        }



        findViewById<LinearLayout>(R.id.xintaiFeatureServiceLayout).setOnClickListener {
            // The list is opened with an empty type string.
            HeartEcgDataRecordListActivity.showListByType(this, "")
        }

        // Routes by item type; any other type is ignored. data != null tells the target screen
        // whether a record exists. For rate and HRV, a missing record falls back to the current
        // time; for PPG the nullable recordTime is passed as is.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            val itemType = item.itemDict.itemType
            val data = item.itemData

            when (itemType) {
                "heart_rate" -> HeartRateDataActivity.showContent(
                    this,
                    data != null,
                    data?.recordTime ?: System.currentTimeMillis()
                )

                "heart_hrv" -> HeartHrvDataActivity.showContext(
                    this,
                    data != null,
                    data?.recordTime ?: System.currentTimeMillis()
                )

                "heart_ecg" -> startActivity(Intent(this, HeartEcgSummaryXtActivity::class.java))
                "heart_ppg" -> HeartPpgDataXtActivity.showContent(
                    this,
                    data != null,
                    data?.recordTime
                )
            }
        }

        // 开始评测.
        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            // Opens the full evaluation list.
            startActivity(Intent(this, EvaluationActivity::class.java))
        }
        // An item opens only when it carries a questionnaire.
        evaluationAdapter.setOnItemClickBlock { _, position, _ ->
            evaluationAdapter.getItem(position).params?.questionnaire?.let {
                ShowWebActivity.showEvaluationDetail(this, it)
            }
        }


        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        // contentType 0 with a non-empty duid opens the article by duid, and the return stops any
        // further checks. contentType 1 with a non-empty link loads that link under the
        // article-detail title. Every other case does nothing.
        articleAdapter.setOnItemClickBlock { _, position, _ ->
            val item = articleAdapter.getItem(position)
            val articleDuid = item.articleDuid
            if (item.contentType == 0 && !articleDuid.isNullOrEmpty()) {
                ShowWebActivity.showArticleByDuid(this, articleDuid)
                return@setOnItemClickBlock
            }
            if (item.contentType == 1) {
                val link = item.link
                if (!link.isNullOrEmpty()) {
                    ShowWebActivity.loadUrl(this, link, forString(R.string.article_detail))
                }
            }
        }
        // A product opens the mini program only when it has an applets path.
        healthProductAdapter.setOnItemClickBlock { _, position, _ ->
            healthProductAdapter.getItem(position).appletsPath?.let {
                WeChatKit.openMallMiniProgram(it)
            }
        }
        findViewById<TextView>(R.id.moreRecommendDevice)
            .setOnClickListener(HeartDataSummaryXtActivityBindEventInlinedOnClickClosure9())
    }

    override fun doExtra() {
        // The loading state stays until the onResume task calls showSuccess or shows the error
        // state.
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    override fun onResume() {
        super.onResume()
        // All five requests start before any is awaited, so they run together; they are then
        // awaited one by one. A null request result gives that section null data. Because this
        // runs on every resume, the screen refreshes on return from other screens.
        runTask({
            val ragingSummaryAsync = getRagingSummaryAsync("heart_rate", null, null, this)
            val moduleAsync = getSubModule("Heart", this)
            val evaluationAsync = getEvaluationList("Heart", this)
            val articleAsync = getModuleArticle("Heart", this)
            val healthProductAsync = getRecommendProductAsync("Heart", this)

            // Passes the awaited sub-module list to the adapter, or null if that request was not
            // started.
            adapter.setData(moduleAsync?.tryAwait())

            // Suspends until the summary request finishes, so the sections below are filled only
            // after the head card.
            buildHeartRagingCard(ragingSummaryAsync)

            // 我们的评测.
            val list = evaluationAsync?.tryAwait()
            // A null or empty list hides the title and the list. Otherwise both are shown again,
            // so a section hidden on an earlier resume comes back when data returns.
            if (list.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.evaluationTitleLayout)?.gone()
                findViewById<RecyclerView>(R.id.evaluationList)?.gone()
            } else {
                findViewById<LinearLayout>(R.id.evaluationTitleLayout)?.visible()
                findViewById<RecyclerView>(R.id.evaluationList)?.visible()
                evaluationAdapter.setData(list)
            }


            //文章分享
            val articleList = articleAsync?.tryAwait()
            // The articles follow the same rule: hidden when null or empty, shown again and filled
            // otherwise.
            if (articleList.isNullOrEmpty()) {
                findViewById<FrameLayout>(R.id.articleTitleLayout)?.gone()
                findViewById<RecyclerView>(R.id.articleRecyclerView)?.gone()
            } else {
                findViewById<FrameLayout>(R.id.articleTitleLayout)?.visible()
                findViewById<RecyclerView>(R.id.articleRecyclerView)?.visible()
                articleAdapter.setData(articleList)
            }


            //健康推荐
            val products = healthProductAsync?.tryAwait()
            healthProductAdapter.setData(products)
            // Visibility is read from the adapter after setData, so null or empty products hide
            // the layout.
            findViewById<FrameLayout>(R.id.recommendDeviceLayout).visibility = if (healthProductAdapter.itemCount > 0) View.VISIBLE else View.GONE


            // Reached only when no step above threw; a thrown failure skips these lines and goes
            // to the error lambda.
            isLoaded = true
            loadService.showSuccess()
        }, {
            // Shows the error message and switches to the error state.
            ToastKit.show(getErrorMsg(it))
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * The button text is set from the current state before the summary is awaited, so it is
     * correct even while the request is slow.
     */
    internal suspend fun buildHeartRagingCard(ragingSummaryAsync: Deferred<RagingSummary?>?) {
        if (!UserConfigMMKV.isShowingMyInfo()) {
            findViewById<TextView>(R.id.headChartCenterButton).text = ""
        } else if (DeviceConfigMMKV.isConnectedDeviceReady()) {
            findViewById<TextView>(R.id.headChartCenterButton).setText(R.string.center_style_start_measure)
        } else {
            findViewById<TextView>(R.id.headChartCenterButton).setText(R.string.bind)
        }

        val ragingSummary = ragingSummaryAsync?.tryAwait()
        // A beginTimestamp of 0 leaves calendar unchanged: the current time on first load, or the
        // last week shown.
        if (ragingSummary != null && ragingSummary.beginTimestamp > 0) {
            calendar.timeInMillis = ragingSummary.beginTimestamp
        }

        // With no summary or an empty one, the range shows the week that contains calendar and the
        // chart gets its no-argument fill.
        if (ragingSummary == null || ragingSummary.isEmpty) {
            val start = calendar.getWeekFirstDayTime().toPatternString("yyyy-MM-dd")
            val end = calendar.getWeekLastDayTime().toPatternString("yyyy-MM-dd")
            findViewById<TextView>(R.id.headRagingTimeRange).text = "$start ~ $end"
            findViewById<PieChart>(R.id.headPieChart).fillHeadPieChartData()
        } else {
            // Keeps calendar inside the summary's range. Since the step above already moved it
            // when begin > 0, this matters mainly when begin is 0 or less. For example, with begin
            // 0 and calendar at now, past end, calendar is reset to 0.
            if (ragingSummary.beginTimestamp > calendar.timeInMillis || calendar.timeInMillis > ragingSummary.endTimestamp) {
                calendar.timeInMillis = ragingSummary.beginTimestamp
            }

            // A null list counts as 0. For example, normal counts [3, 2] give 5.
            val normalCount = ragingSummary.normalRiskList?.fold(0) { total, value ->
                total + value.count
            } ?: 0

            val abnormalCount = ragingSummary.abnormalRiskList?.fold(0) { total, value ->
                total + value.count
            } ?: 0
            // headNormalCount shows the total of both groups, not the normal count alone. With
            // normal 5 and abnormal 1 it shows 6, and headAbnormalCount shows 1.
            findViewById<TextView>(R.id.headNormalCount).setText("${normalCount + abnormalCount}")
            findViewById<TextView>(R.id.headAbnormalCount).setText("${abnormalCount}")

            // In this branch the range comes from the summary's own timestamps rather than from
            // calendar's week.
            val start = ragingSummary.beginTimestamp.toPatternString("yyyy-MM-dd")
            val end = ragingSummary.endTimestamp.toPatternString("yyyy-MM-dd")
            findViewById<TextView>(R.id.headRagingTimeRange).text = "$start ~ $end"
            // The chart gets the abnormal list itself and only the summed normal count.
            findViewById<PieChart>(R.id.headPieChart).fillHeadPieChartData(
                "heart_rate",
                ragingSummary.abnormalRiskList,
                normalCount
            )
        }
    }
}
