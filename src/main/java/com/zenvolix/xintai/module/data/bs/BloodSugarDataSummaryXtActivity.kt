/*
 * Builds a blood sugar dashboard. It has a pie chart of normal and abnormal readings over a chosen
 * time range, a glucometer binding entry, summary and goal lists, UA and UC cards, and lists of
 * evaluations, articles and recommended products. initialize wires the adapters and chart styles
 * and bindEvent attaches the click handlers. Each onResume starts all the list requests together
 * and then awaits them in a fixed order to fill each section. ragingStartTime and ragingEndTime
 * hold the range shown in the pie card. The summary response, the week, month and year pickers,
 * and the raging detail screen all share these two fields. isLoaded decides whether an empty
 * summary may reset the range.
 */
package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.common.MonthPickerDialogFragment
import com.zenvolix.xintai.common.RagingCalendarDialogFragment
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.entity.UaDataRecords
import com.zenvolix.xintai.entity.UcDataRecords
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.loadsir.NoDataAndEvaluationCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.HealthProductAdapter
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import com.zenvolix.xintai.module.data.getRecommendProductAsync
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.createScaleFontSpan
import com.zenvolix.xintai.tools.fillHeadPieChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getMonthFirstDayTime
import com.zenvolix.xintai.tools.getMonthLastDayTime
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.zenvolix.xintai.tools.setBloodSugarLast30DaysChartStyle
import com.zenvolix.xintai.tools.setHeadPieChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.wxapi.WeChatKit
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.dayOfMonth
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.month
import com.jstudio.jkit.round
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.year
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class BloodSugarDataSummaryXtActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_blood_sugar_data_summary_xt
    /**
     * Becomes true only after a whole onResume pass succeeds, including the UA and UC requests.
     * While it is false, an empty raging summary resets the range to a week. Once it is true, an
     * empty summary keeps whatever range is already stored.
     */
    private var isLoaded: Boolean = false

    lateinit var loadService: LoadService<Any>

    lateinit var dataSummaryAdapter: BsDataSummaryAdapter
    lateinit var bsGoalAdapter: BsGoalAdapter
    private lateinit var evaluationAdapter: EvaluationAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var healthProductAdapter: HealthProductAdapter

    /**
     * Start and end of the range in the pie card, as timestamps. They come from the summary
     * response or from the shared picker calendar. They are shown as "yyyy-MM-dd ~ yyyy-MM-dd" and
     * passed to the raging detail screen.
     */
    internal var ragingStartTime: Long = 0L
    internal var ragingEndTime: Long = 0L
    /**
     * Shared by the week, month and year pickers. Each picker writes its selection here before
     * deriving the range bounds, so the year picker reuses whatever month and day an earlier pick
     * left in it.
     */
    private val ragingCalendar = Calendar.getInstance()

    /**
     * Last bind result from setGlucometerBindInfo, or null when the request returned nothing. The
     * bind-info click reads it to open the device screen.
     */
    private var glucometerInfo: GlucometerBind? = null

    /**
     * Sent as arg2 and arg1 respectively when the blood sugar and HbA1c summary cards are tapped.
     * They stay 0 until something assigns them.
     */
    var bsLatestTime: Long = 0L
    var gHbLatestTime: Long = 0L

    override fun initialize() {
        transparentStatusBar(this, true)
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        setAppBarTitle(R.string.blood_sugar_management)
        // Wraps the screen in a load service so that loading, error and no-data states can replace
        // the content.
        loadService = LoadSir.getDefault().register(this)
        // The listeners are attached inside the callback's view setup, so they exist only on the
        // no-data view, which holds the two evaluate buttons.
        loadService.setCallBack(NoDataAndEvaluationCallback::class.java) { _: Context, view: View ->
            view.findViewById<TextView>(R.id.toEvaluateBs).setOnClickListener(
                BloodSugarDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x1(this@BloodSugarDataSummaryXtActivity)
            )
            view.findViewById<TextView>(R.id.notToEvaluateBsYet).setOnClickListener(
                BloodSugarDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x2(this@BloodSugarDataSummaryXtActivity)
            )
        }

        dataSummaryAdapter = BsDataSummaryAdapter(this)
        findViewById<RecyclerView>(R.id.bsDataList).adapter = dataSummaryAdapter

        bsGoalAdapter = BsGoalAdapter(this)
        findViewById<RecyclerView>(R.id.controlTargetListXt).adapter = bsGoalAdapter

        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter

        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter

        healthProductAdapter = HealthProductAdapter(this)
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).adapter = healthProductAdapter
        // Only the product list gets extra item padding.
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).addPaddingItemDecoration()

        setBloodSugarLast30DaysChartStyle(
            this,
            findViewById<ScatterChart>(R.id.bsChart),
            findViewById<NestedScrollView>(R.id.scrollView)
        )
        // Styling comes first, then the chart is filled with the no-argument default. This shows
        // an empty chart until buildBSRagingInfoCard supplies real counts.
        findViewById<PieChart>(R.id.headPieChart).setHeadPieChartStyle()
        findViewById<PieChart>(R.id.headPieChart).fillHeadPieChartData()
        findViewById<TextView>(R.id.headEvaluateButton).setText(R.string.evaluate_bs_risk)
        // The bind info view is made visible here. Its text is set only later, by
        // setGlucometerBindButton.
        findViewById<TextView>(R.id.glucometerBindInfo).visible()
        findViewById<TextView>(R.id.headChartCenterButton).setBackgroundResource(R.drawable.shape_oval_layout_bg)
        findViewById<TextView>(R.id.headChartCenterButton).setText(R.string.center_style_record_manually)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<TextView>(R.id.headRagingTimeRange).setOnClickListener {
            // Offers week, month and year statistics. The option handling is done by the two
            // closure objects passed in.
            ListDialogFragment(
                mutableListOf(R.string.week_statistics, R.string.month_statistic, R.string.year_statistics),
                BloodSugarDataSummaryXtActivityBindEventClosure2x1(this),
                BloodSugarDataSummaryXtActivityBindEventClosure2x2
            ).show(supportFragmentManager, null)
        }
        // Opens a fixed article page in the in-app web view.
        findViewById<TextView>(R.id.bsRagingStatisticsLabel).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.vendor.example/news/detail.html?articleDuid=8f8d87686db1429884be0b4623020ae7"
            )
        }
        findViewById<TextView>(R.id.headEvaluateButton).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 3L)
        }

        findViewById<TextView>(R.id.glucometerBindInfo).setOnClickListener {
            // The branch is chosen by comparing the label's current text with the bind prompt
            // string, so it depends on setGlucometerBindButton having run. Any other text,
            // including the bound label, goes to the device info branch.
            if (findViewById<TextView>(R.id.glucometerBindInfo).text == forString(R.string.bind_glucometer)) {
                BindGlucometerActivity.show(this)
            } else {
                // Nothing happens when there is no bind record or the record has no imei.
                glucometerInfo ?: return@setOnClickListener
                val imei = glucometerInfo?.imei ?: return@setOnClickListener
                // updateTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern. When the record has
                // no updateTime, 0 is passed instead.
                val timeStamp = glucometerInfo?.updateTime?.let {
                    changeTimeToStamp(it.dateStr, "yyyy-MM-dd HH:mm:ss")
                } ?: 0L
                GlucometerInfoActivity.show(this, imei, timeStamp)
            }
        }

        findViewById<TextView>(R.id.headChartCenterButton).setOnClickListener {
            startActivity(Intent(this, InputBloodSugarActivity::class.java))
        }
        findViewById<View>(R.id.ragingLayoutSubBg).setOnClickListener {
            // Passes the range currently shown in the pie card. Before any summary or picker has
            // set it, both values are 0.
            BloodSugarRagingDetailActivity.show(this, ragingStartTime, ragingEndTime)
        }
        findViewById<ConstraintLayout>(R.id.bsSummaryLayout).setOnClickListener {
            startActivity(
                Intent(this, BloodSugarDataActivity::class.java).apply {
                    // Tapping the whole summary card always passes period 0. Tapping a list row
                    // passes that row's own timePeriod instead.
                    putExtra("arg1", 0)
                    putExtra("arg2", bsLatestTime)
                }
            )
        }
        findViewById<ConstraintLayout>(R.id.hb1AcSummaryLayout).setOnClickListener {
            startActivity(Intent(this, GHbDataActivity::class.java).apply {
                putExtra("arg1", gHbLatestTime)
            })
        }
        findViewById<View>(R.id.controlLayoutXt).setOnClickListener {
            ShowWebActivity.loadUrl(
                this, "https://news.vendor.example/news/detail.html?articleDuid=a0ce59d6fe82479f87b33b1102e42ff9"
            )
        }

        // The row's period and record time are sent under the same two keys the summary card uses.
        dataSummaryAdapter.setOnItemClickBlock { _, i, _ ->
            startActivity(
                Intent(this, BloodSugarDataActivity::class.java).apply {
                    putExtra("arg1", dataSummaryAdapter.getItem(i).timePeriod)
                    putExtra("arg2", dataSummaryAdapter.getItem(i).recordTime)
                }
            )
        }

        findViewById<View>(R.id.uaCardLayout).setOnClickListener {
            UcOrUaHistoryActivity.showUAHistory(this)
        }
        findViewById<View>(R.id.ucCardLayout).setOnClickListener {
            UcOrUaHistoryActivity.showUCHistory(this)
        }

        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(Intent(this, EvaluationActivity::class.java))
        }
        evaluationAdapter.setOnItemClickBlock { _, i, _ ->
            evaluationAdapter.getItem(i).run {
                val evaluationTitle: String? = title
                val questionnaireId: Long? = params?.questionnaire

                // Both the title and the questionnaire id must be present. Only the id is passed
                // on, so a null title still blocks the click.
                if (evaluationTitle != null && questionnaireId != null) {
                    ShowWebActivity.showEvaluationDetail(this@BloodSugarDataSummaryXtActivity, questionnaireId)
                }
            }
        }
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        // contentType 0 opens the article by its duid and contentType 1 opens its link with the
        // article detail title. Any other type, or a missing duid or link, makes the tap do
        // nothing.
        articleAdapter.setOnItemClickBlock { _, i, _ ->
            if (articleAdapter.getItem(i).contentType == 0 && !articleAdapter.getItem(i).articleDuid.isNullOrEmpty()) {
                ShowWebActivity.showArticleByDuid(this@BloodSugarDataSummaryXtActivity, articleAdapter.getItem(i).articleDuid!!)
            } else if (articleAdapter.getItem(i).contentType == 1 && !articleAdapter.getItem(i).link.isNullOrEmpty()) {
                ShowWebActivity.loadUrl(
                    this@BloodSugarDataSummaryXtActivity,
                    articleAdapter.getItem(i).link!!,
                    forString(R.string.article_detail)
                )
            }
        }

        healthProductAdapter.setOnItemClickBlock { _, i, _ ->
            val productAppletsDetailId = healthProductAdapter.getItem(i).appletsPath
            // Items without an appletsPath ignore the tap.
            productAppletsDetailId?.let { WeChatKit.openMallMiniProgram(productAppletsDetailId) }
        }

        findViewById<TextView>(R.id.moreRecommendDevice).setOnClickListener(
            BloodSugarDataSummaryXtActivityBindEventInlinedOnClickClosure15()
        )
    }

    override fun doExtra() {
        // The loading state is shown once, after setup. onResume does not show it again on later
        // resumes.
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    override fun onResume() {
        super.onResume()
        // All seven requests are started before any result is awaited, so they run in parallel.
        // The awaits then happen in a fixed order, which means a slow early section delays the UI
        // updates of the later ones. The second block receives any failure that escapes the first:
        // it toasts the error message and switches to the error state.
        this@BloodSugarDataSummaryXtActivity.runTask({
            // The raging summary is requested with null for both range arguments on every resume.
            // Any range the user picked is therefore replaced whenever the response is not empty.
            val ragingSummaryAsync = getRagingSummaryAsync("bs", null, null, this)
            val glucometerBindInfoAsync = this@BloodSugarDataSummaryXtActivity.getGlucometerBindInfoAsync(this)
            val bloodSugarSummaryAsync = getBloodSugarSummary(this)
            val hbA1cSummaryAsync = getHbA1cSummary(this)
            val evaluationListAsync = getEvaluationList("BloodSugar", this)
            val articleListAsync = getModuleArticle("BloodSugar", this)
            val productListAsync = getRecommendProductAsync("BloodSugar", this)

            this@BloodSugarDataSummaryXtActivity.buildBSRagingInfoCard(ragingSummaryAsync)
            this@BloodSugarDataSummaryXtActivity.setGlucometerBindButton(glucometerBindInfoAsync)
            this@BloodSugarDataSummaryXtActivity.setBloodSugarDataMonitoring(bloodSugarSummaryAsync)
            this@BloodSugarDataSummaryXtActivity.setHbA1cDataMonitoring(hbA1cSummaryAsync)

            val evaluationTitleLayout = this@BloodSugarDataSummaryXtActivity.findViewById<LinearLayout>(R.id.evaluationTitleLayout)
            val evaluationList = this@BloodSugarDataSummaryXtActivity.findViewById<RecyclerView>(R.id.evaluationList)
            // tryAwait yields null instead of throwing when the request fails. A failed list is
            // therefore handled like an empty one: its title and list are hidden.
            val evaluations = evaluationListAsync?.tryAwait()
            if (evaluations.isNullOrEmpty()) {
                evaluationTitleLayout?.gone()
                evaluationList?.gone()
            } else {
                evaluationTitleLayout?.visible()
                evaluationList?.visible()
                evaluationAdapter.setData(evaluations)
            }

            val articleTitleLayout = this@BloodSugarDataSummaryXtActivity.findViewById<FrameLayout>(R.id.articleTitleLayout)
            val articleRecyclerView = this@BloodSugarDataSummaryXtActivity.findViewById<RecyclerView>(R.id.articleRecyclerView)
            val articles = articleListAsync?.tryAwait()
            if (articles.isNullOrEmpty()) {
                articleTitleLayout?.gone()
                articleRecyclerView?.gone()
            } else {
                articleTitleLayout?.visible()
                articleRecyclerView?.visible()
                articleAdapter.setData(articles)
            }

            // setData gets null when the request failed. Visibility is then decided from the
            // adapter's item count, not from the response.
            healthProductAdapter.setData(productListAsync?.tryAwait())
            this@BloodSugarDataSummaryXtActivity.findViewById<FrameLayout>(R.id.recommendDeviceLayout).run {
                visibility = if (healthProductAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }

            // These two requests use await, so a failure here is thrown into the error block. When
            // that happens, isLoaded is not set.
            this@BloodSugarDataSummaryXtActivity.getUaData()
            this@BloodSugarDataSummaryXtActivity.getUcData()
            this@BloodSugarDataSummaryXtActivity.isLoaded = true
        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    internal suspend fun buildBSRagingInfoCard(ragingSummaryAsync: Deferred<RagingSummary?>?) {
        val ragingSummary = ragingSummaryAsync?.tryAwait()
        // Both a null summary and one marked empty take this branch, and the pie is redrawn with
        // its defaults.
        if (ragingSummary == null || ragingSummary.isEmpty) {
            // Without data, the first load falls back to the week of the summary start (or the current week)
            if (!this.isLoaded) {
                val calendar = Calendar.getInstance()
                // Suppose beginTimestamp is 0, negative or absent. The calendar then stays at the
                // current time, and the range becomes the current week. A positive beginTimestamp
                // moves it to the week that contains that moment.
                ragingSummary?.beginTimestamp?.takeIf { it > 0L }?.let { calendar.timeInMillis = it }
                ragingStartTime = calendar.getWeekFirstDayTime()
                ragingEndTime = calendar.getWeekLastDayTime()
            }
            "${ragingStartTime.toPatternString("yyyy-MM-dd")} ~ ${ragingEndTime.toPatternString("yyyy-MM-dd")}"
                .let { findViewById<TextView>(R.id.headRagingTimeRange).text = it }
            findViewById<PieChart>(R.id.headPieChart).fillHeadPieChartData()
            return
        }
        // Unlike the empty branch, a non-empty summary always overwrites the range, even after the
        // first load.
        ragingStartTime = ragingSummary.beginTimestamp
        ragingEndTime = ragingSummary.endTimestamp
        // Each list's counts are summed, and a missing list counts as 0. For example, normal
        // counts 3 and 2 with one abnormal entry of 1 give normalTimes 5 and ragingTimes 1.
        val normalTimes = ragingSummary.normalRiskList?.sumOf { it.count } ?: 0
        val ragingTimes = ragingSummary.abnormalRiskList?.sumOf { it.count } ?: 0
        val totalTimes = normalTimes + ragingTimes
        // This label receives the total of both sums, so in the example above it reads 6 and the
        // abnormal label reads 1.
        findViewById<TextView>(R.id.headNormalCount).text = totalTimes.toString()
        findViewById<TextView>(R.id.headAbnormalCount).text = ragingTimes.toString()
        "${ragingStartTime.toPatternString("yyyy-MM-dd")} ~ ${ragingEndTime.toPatternString("yyyy-MM-dd")}"
            .let { findViewById<TextView>(R.id.headRagingTimeRange).text = it }
        // The chart gets the abnormal entries themselves but only the summed normal count.
        findViewById<PieChart>(R.id.headPieChart).fillHeadPieChartData(
            "bs",
            ragingSummary.abnormalRiskList, normalTimes
        )
    }

    /**
     * The opt-in is needed because typeOf(...).javaType is experimental in the standard library.
     * Here it supplies the generic type to the result parser.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getGlucometerBindInfoAsync(scope: CoroutineScope): Deferred<GlucometerBind> =
        getRequest(
            "/userDetectionDevice/getByUid",
            HashMap<String, Any?>().apply {
                // Requests the bind record for the family member selected in user config. With
                // REQUEST_NETWORK_FAILED_READ_CACHE the network is tried first, and the cache is
                // read only if that fails. async starts the request on the given scope right away
                // and returns a Deferred for it.
                put("uid", UserConfigMMKV.selectedFamilyId)
            },
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType))
            .async(scope)

    private suspend fun setGlucometerBindButton(glucometerBindInfoAsync: Deferred<GlucometerBind>) {
        // A failed request and a missing record both leave glucometerInfo null, so the button asks
        // the user to bind.
        glucometerInfo = glucometerBindInfoAsync.tryAwait()
        if (glucometerInfo == null) {
            findViewById<TextView>(R.id.glucometerBindInfo).setText(R.string.bind_glucometer)
        } else {
            findViewById<TextView>(R.id.glucometerBindInfo).setText(R.string.binded_glucometer)
        }
    }

    /**
     * Fetches page 1 with page size 1, so at most one UA record comes back, and the card shows
     * just that record.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getUaData() {
        getRequest(
            "/bloodLithicAcid/selectPage",
            HashMap<String, Any?>().apply {
                put("pageNum", 1)
                put("pageSize", 1)
                put("uid", UserConfigMMKV.selectedFamilyId)
            },
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<UaDataRecords>(typeOf<UaDataRecords>().javaType))
            .await()
            .let { uaRecords ->
                val ua = uaRecords.records.firstOrNull()
                // When the page has no records, the whole value layout is hidden, and the label,
                // value and time are left as they were.
                findViewById<FrameLayout>(R.id.uaValueLayout).visibility = if (ua != null) View.VISIBLE else View.GONE
                ua?.let {
                    buildStyle(findViewById<TextView>(R.id.uaValueLabel), it.gradeCode)
                    findViewById<TextView>(R.id.uaValue).text = buildString {
                        append(it.ua.toString().createScaleFontSpan())
                        append(forString(R.string.umol))
                    }
                    findViewById<TextView>(R.id.uaRecordTime).text = it.recordTime
                        .toPatternString(forString(R.string.mm_dd_date_format))
                }
            }
    }

    /**
     * Fetches page 1 with page size 1, so at most one UC record comes back. It is shown with a
     * mmol/L unit, where UA uses µmol.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getUcData() {
        getRequest(
            "/bloodKetone/selectPage",
            HashMap<String, Any?>().apply {
                put("pageNum", 1)
                put("pageSize", 1)
                put("uid", UserConfigMMKV.selectedFamilyId)
            },
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<UcDataRecords>(typeOf<UcDataRecords>().javaType))
            .await()
            .let { ucRecords ->
                val uc = ucRecords.records.firstOrNull()
                // When the page has no records, the whole value layout is hidden and the other
                // fields are not touched.
                findViewById<FrameLayout>(R.id.ucValueLayout).visibility = if (uc != null) View.VISIBLE else View.GONE
                uc?.let {
                    buildStyle(findViewById<TextView>(R.id.ucValueLabel), it.gradeCode)
                    findViewById<TextView>(R.id.ucValue).text = buildString {
                        append(it.uc.toString().createScaleFontSpan())
                        append(forString(R.string.mmolL))
                    }
                    findViewById<TextView>(R.id.ucRecordTime).text = it.recordTime
                        .toPatternString(forString(R.string.mm_dd_date_format))
                }
            }
    }

    /**
     * Maps a numeric grade code to a label's text, color and background. 50001 gives the too-low
     * warning style and 50003 the too-high error style. Every other code, including unknown ones,
     * falls back to the normal style.
     */
    private fun buildStyle(labelView: TextView, labelCode: Int) {
        when (labelCode) {
            50001 -> {
                labelView.setText(R.string.too_low)
                labelView.setTextColor(forColor(R.color.label_warning))
                labelView.setBackgroundResource(R.drawable.shape_warning_label)
            }
            50003 -> {
                labelView.setText(R.string.too_high)
                labelView.setTextColor(forColor(R.color.label_error))
                labelView.setBackgroundResource(R.drawable.shape_error_label)
            }
            else -> {
                labelView.setText(R.string.normal)
                labelView.setTextColor(forColor(R.color.label_normal))
                labelView.setBackgroundResource(R.drawable.shape_normal_label)
            }
        }
    }

    internal fun showWeekSelectCalendar() {
        val currentDate = Calendar.getInstance()
        // With no selected family, the picker is not shown at all.
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        // Builds the picker library's own date from today's year, month plus one, and day of
        // month. This date is handed to the dialog as its selection.
        val now = com.haibin.calendarview.Calendar().apply {
            year = currentDate.year
            month = currentDate.month + 1
            day = currentDate.dayOfMonth
        }

        RagingCalendarDialogFragment.newSelectedDateDialog("bs", familyId, now) {
            // Any date the user picks is widened to its week. The bounds come from the shared
            // calendar, and the closures given to runTask take over from there.
            ragingCalendar.timeInMillis = it.timeInMillis
            ragingStartTime = ragingCalendar.getWeekFirstDayTime()
            ragingEndTime = ragingCalendar.getWeekLastDayTime()
            runTask(
                BloodSugarDataSummaryXtActivityShowWeekSelectCalendarClosure2x1(this@BloodSugarDataSummaryXtActivity),
                null,
                BloodSugarDataSummaryXtActivityShowWeekSelectCalendarClosure2x2(this@BloodSugarDataSummaryXtActivity),
                BloodSugarDataSummaryXtActivityShowWeekSelectCalendarClosure2x3(this@BloodSugarDataSummaryXtActivity)
            )
        }.show(supportFragmentManager, null)
    }

    internal fun showMonthSelectCalendar() {
        val currentDate = Calendar.getInstance()
        // The lower limit is January, two years before the current year, with the day of month
        // kept. For example, on 15 March 2025 the limit is 15 January 2023, and the upper limit is
        // now.
        val minDate = Calendar.getInstance().apply {
            year = year - 2
            month = 0
        }
        MonthPickerDialogFragment.show(supportFragmentManager, null, minDate, currentDate) {
            // The chosen month is widened to its first and last day before the task is run.
            ragingCalendar.timeInMillis = it.time
            ragingStartTime = ragingCalendar.getMonthFirstDayTime()
            ragingEndTime = ragingCalendar.getMonthLastDayTime()
            runTask(
                BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x1(this@BloodSugarDataSummaryXtActivity),
                null,
                BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x2(this@BloodSugarDataSummaryXtActivity),
                BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x3(this@BloodSugarDataSummaryXtActivity)
            )
        }
    }

    internal fun showYearSelectCalendar() {
        val currentYear = Calendar.getInstance().year
        // Offers exactly three years ending with the current one. In 2025, for example, the labels
        // are 2023, 2024 and 2025, each followed by the year suffix.
        listOf(0, 1, 2).map {
            "${currentYear - 2 + it}${forString(R.string.year)}"
        }.apply {
            ListDialogFragment(this, {
                // The list index maps back to a year the same way the labels were built. In 2025,
                // picking index 1 sets 2024, and the year's first and last day become the range.
                ragingCalendar.year = currentYear - 2 + it
                ragingStartTime = ragingCalendar.getYearFirstDayTime()
                ragingEndTime = ragingCalendar.getYearLastDayTime()
                runTask(
                    BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x1(this@BloodSugarDataSummaryXtActivity),
                    null,
                    BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x2(this@BloodSugarDataSummaryXtActivity),
                    BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x3(this@BloodSugarDataSummaryXtActivity)
                )
            }, BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure2)
                .show(supportFragmentManager, null)
        }
    }

    companion object {
        /**
         * One row of the blood sugar summary list. ghb is the shown value, gradeCode picks the
         * label style, timePeriodStringRes is the row caption, and timePeriod and recordTime are
         * passed on when the row is tapped.
         */
        data class BsData(
            var ghb: Double,
            var gradeCode: String,
            var recordTime: Long,
            var timePeriodStringRes: Int,
            var timePeriod: Int
        )

        data class BsGoal(
            val title: String,
            val targetValue: String
        )

        /**
         * Renders BsData rows as a value with a mmol/L unit, a period caption, and a colored grade
         * label.
         */
        class BsDataSummaryAdapter(context: Context) : ListAdapter<BsData>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_bs_data_summary

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: BsData) {
                val valueTextView = holder.containerView.findViewById<TextView>(R.id.valueText)
                // The text is cleared first because the next lines append to it. Without this, a
                // recycled row would keep its previous value in front of the new one.
                valueTextView.text = ""
                // A ghb of 0 or below is shown as "--". Any other value is rounded and then scaled
                // by the font span.
                val textValue = if (entity.ghb > 0.0) entity.ghb.round() else "--"
                valueTextView.append(textValue.createScaleFontSpan())
                valueTextView.append(forString(R.string.mmolL))
                holder.containerView.findViewById<TextView>(R.id.descText).setText(entity.timePeriodStringRes)
                val labelTextView = holder.containerView.findViewById<TextView>(R.id.labelText)
                // gradeCode is matched as a string here, unlike the numeric codes in buildStyle.
                // Any unmatched code makes the label invisible, not gone, so the row layout keeps
                // its space.
                when (entity.gradeCode) {
                    "BS_LOW" -> {
                        labelTextView.visible()
                        labelTextView.setText(R.string.too_low)
                        labelTextView.setTextColor(forColor(R.color.label_warning))
                        labelTextView.setBackgroundResource(R.drawable.shape_warning_label)
                    }
                    "BS_HIGH" -> {
                        labelTextView.visible()
                        labelTextView.setText(R.string.too_high)
                        labelTextView.setTextColor(forColor(R.color.label_error))
                        labelTextView.setBackgroundResource(R.drawable.shape_error_label)
                    }
                    "BS_NORMAL" -> {
                        labelTextView.visible()
                        labelTextView.setText(R.string.normal)
                        labelTextView.setTextColor(forColor(R.color.label_normal))
                        labelTextView.setBackgroundResource(R.drawable.shape_normal_label)
                    }
                    else -> {
                        labelTextView.invisible()
                    }
                }
            }
        }

        /**
         * Shows each goal's title and target value in one row, with no extra logic.
         */
        class BsGoalAdapter(context: Context) : ListAdapter<BsGoal>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_bs_control_target

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: BsGoal) {
                holder.containerView.findViewById<TextView>(R.id.targetName).text = entity.title
                holder.containerView.findViewById<TextView>(R.id.targetValue).text = entity.targetValue
            }
        }
    }

}
