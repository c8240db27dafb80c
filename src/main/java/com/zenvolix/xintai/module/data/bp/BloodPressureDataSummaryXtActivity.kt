/*
 * Builds the blood pressure summary screen, which reloads all its cards from the network each time
 * it resumes. initialize sets up adapters, chart styles and unbound defaults for the device
 * button, and bindEvent wires the clicks. onResume starts the requests together and then awaits
 * each one while filling its card. The shared calendar field tracks the week shown in the risk
 * card, and bpSubModule and bioBpMonitor keep the latest server results for the click handlers to
 * read. A failure in the task shows a toast and the error layout.
 */
package com.zenvolix.xintai.module.data.bp

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.RagingCalendarDialogFragment
import com.zenvolix.xintai.entity.ControlTarget
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.entity.SubModule
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.HealthProductAdapter
import com.zenvolix.xintai.module.data.bp.bioDevice.Bio4GDeviceActivity
import com.zenvolix.xintai.module.data.bp.bioDevice.BioBpDeviceSelectActivity
import com.zenvolix.xintai.module.data.getControlTarget
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import com.zenvolix.xintai.module.data.getRecommendProductAsync
import com.zenvolix.xintai.module.data.getSubModule
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.BottomSlicePieChart
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.createScaleFontSpan
import com.zenvolix.xintai.tools.fillHeadPieChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.setHeadBottomPieChartStyle
import com.zenvolix.xintai.tools.setHeadPieChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.view.BloodPressureHistogram
import com.zenvolix.xintai.wxapi.WeChatKit
import com.github.mikephil.charting.charts.PieChart
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rxhttp.async
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * Extends CommonActivity, whose hooks setViewLayout, initialize, doExtra and bindEvent this class
 * fills in. The page content comes from onResume rather than from those hooks.
 */
@Suppress("EXPERIMENTAL_IS_NOT_ENABLED", "UNCHECKED_CAST")
class BloodPressureDataSummaryXtActivity : CommonActivity() {

    private lateinit var healthProductAdapter: HealthProductAdapter
    /**
     * Registered on the whole activity in initialize. It shows the loading layout from doExtra,
     * the content after a successful onResume task, and the error layout from the failure branch.
     */
    private lateinit var loadService: LoadService<Any>
    private lateinit var evaluationAdapter: EvaluationAdapter
    private lateinit var articleAdapter: ArticleAdapter

    /**
     * Holds the reference date for the risk card. buildBPRagingCard moves it to the summary's
     * begin time. The time range click reads it to preselect a date, and the detail click reads it
     * for the week bounds it passes on.
     */
    internal val calendar: Calendar = Calendar.getInstance()
    /**
     * Supplies the maxSBp and minDBp thresholds that the small histogram on the sub module card
     * uses.
     */
    private val standard = UserConfigMMKV

    private var isLoaded = false

    /**
     * The first sub module from the last load, or null until one arrives. The card click checks it
     * before it opens the measurement records.
     */
    private var bpSubModule: SubModule? = null

    /**
     * The bound blood pressure monitor from the last load, or null when none is bound or the
     * request failed. The head button uses it to choose between the device screen and device
     * selection.
     */
    private var bioBpMonitor: GlucometerBind? = null

    override fun setViewLayout(): Int {
        return R.layout.activity_blood_pressure_data_summary_xt
    }

    /**
     * Puts the head button into its "bind monitor" look, with the small device icon, text_1 colour
     * and windowBg_2 tint. It stays that way until buildBpMonitorInfo has the real binding state.
     */
    override fun initialize() {
        transparentStatusBar(this, true)
        setAppBarTitle(R.string.blood_pressure)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))

        // Registration must come before doExtra, which calls showCallback on this service.
        loadService = LoadSir.getDefault().register(this)

        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter

        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter

        healthProductAdapter = HealthProductAdapter(this)
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).adapter =
            healthProductAdapter
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).addPaddingItemDecoration()

        findViewById<TextView>(R.id.headEvaluateButton).visible()
        findViewById<TextView>(R.id.headEvaluateButton)
            .setCompoundDrawable(R.mipmap.ic_bio_small_device_bp)

        findViewById<TextView>(R.id.headEvaluateButton).setText(R.string.bind_bp_monitor)
        findViewById<TextView>(R.id.headEvaluateButton).setTextColor(
            ResKit.forAttrColor(
                this, R.attr.text_1
            )
        )
        findViewById<TextView>(R.id.headEvaluateButton).backgroundTintList = ColorStateList.valueOf(
            ResKit.forAttrColor(
                this, R.attr.windowBg_2
            )
        )


        // chart
        val chart = findViewById<PieChart>(R.id.headPieChart)
        chart.setHeadPieChartStyle()

        findViewById<TextView>(R.id.headChartCenterButton).setBackgroundResource(R.drawable.shape_oval_layout_bg)
        findViewById<TextView>(R.id.headChartCenterButton).setText(R.string.center_style_record_manually)

        findViewById<BottomSlicePieChart>(R.id.headBottomPieChart).visible()
        findViewById<BottomSlicePieChart>(R.id.headBottomPieChart).setHeadBottomPieChartStyle()
    }

    /**
     * Only switches to the loading layout. The data itself loads in onResume.
     */
    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    override fun bindEvent() {

        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<TextView>(R.id.bpRagingStatisticsLabel).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.example/news/detail.html?articleDuid=da9e297af9564ce8bec918626da2c906"
            )
        }

        // Converts the current calendar into the date picker's own Calendar type. The month goes
        // in as TimeKit's value plus one, so the dialog gets the month number it expects.
        findViewById<TextView>(R.id.headRagingTimeRange).setOnClickListener {
            val calendar = com.haibin.calendarview.Calendar()
            calendar.year = TimeKit.getYear(this.calendar)
            calendar.month = TimeKit.getMonth(this.calendar) + 1
            calendar.day = TimeKit.getDayOfMonth(this.calendar)

            // With no selected family member, the click does nothing and no dialog opens.
            val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener

            val fragment = RagingCalendarDialogFragment.newSelectedDateDialog(
                "bp", selectedFamilyId, calendar,
                BloodPressureDataSummaryXtActivityBindEventClosure3x1(this)
            )
            fragment.show(supportFragmentManager, null)
        }

        // Goes through launchInputBp so that a saved manual entry can switch the page back to its
        // loading state.
        findViewById<TextView>(R.id.headChartCenterButton).setOnClickListener {
            // Record manually.
            launchInputBp.launch(
                Intent(
                    this, InputBloodPressureActivity::class.java
                )
            )
        }

        // Passes the first and last day of the week holding the calendar field, as "arg1" and
        // "arg2". For example, after the summary moves the calendar to a Wednesday, both bounds
        // are that week's.
        findViewById<View>(R.id.ragingLayoutSubBg).setOnClickListener {
            val intent = Intent(this, BloodPressureRagingDetailActivity::class.java)
            intent.putExtra("arg1", calendar.getWeekFirstDayTime())
            intent.putExtra("arg2", calendar.getWeekLastDayTime())
            startActivity(intent)
        }

        // With a bound monitor, opens its device page keyed by the IMEI in "arg1". Otherwise it
        // opens device selection so the user can bind one.
        findViewById<TextView>(R.id.headEvaluateButton).setOnClickListener {
            val bioBpMonitor1 = bioBpMonitor
            if (bioBpMonitor1 != null) {
                val intent = Intent(this, Bio4GDeviceActivity::class.java)
                intent.putExtra("arg1", bioBpMonitor1.imei)
                startActivity(intent)
            } else {
                startActivity(
                    Intent(
                        this@BloodPressureDataSummaryXtActivity,
                        BioBpDeviceSelectActivity::class.java
                    )
                )
            }
        }

        // 血压，测量记录
        findViewById<ConstraintLayout>(R.id.bpSubModuleCard).setOnClickListener clickBp@{

            // The card opens records only when it holds a systolic or diastolic item, that is,
            // itemType "bp_sbp" or "bp_dbp". Before the first load, or for any other item type, a
            // tap is ignored.
            val bpSubModuleNotNull = bpSubModule
            if (bpSubModuleNotNull == null || (bpSubModuleNotNull.itemDict.itemType != "bp_sbp" && bpSubModuleNotNull.itemDict.itemType != "bp_dbp")) {
                return@clickBp
            }

            // Opens at the last record's time, or at the current time when there is no item data.
            // The boolean tells the next screen whether any data exists.
            val date = bpSubModule?.itemData?.recordTime ?: System.currentTimeMillis()
            BloodPressureDataActivity.showContent(
                this, bpSubModule?.itemData != null, date
            )
        }

        findViewById<View>(R.id.bpControlGoalLayout).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.example/news/detail.html?articleDuid=97eab07c21ce42bb8daee208aef05aca"
            )
        }

        //  评估
        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(Intent(this, EvaluationActivity::class.java))
        }
        // Items without a title or a questionnaire are ignored. Only the questionnaire is passed
        // on to the web page.
        evaluationAdapter.setOnItemClickBlock { _, position, _ ->
            val item = evaluationAdapter.getItem(position)
            val title = item.title ?: return@setOnItemClickBlock
            val questionnaire = item.params?.questionnaire ?: return@setOnItemClickBlock
            ShowWebActivity.showEvaluationDetail(this, questionnaire)
        }

        // 文章
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        articleAdapter.setOnItemClickBlock { _, position, _ ->
            val item = articleAdapter.getItem(position)
            // contentType 0 opens an in-app article by its duid, and contentType 1 opens its
            // external link with the article detail title. Any other type, or a missing duid or
            // link, does nothing.
            if (item.contentType == 0) {
                val articleDuid = item.articleDuid
                if (!articleDuid.isNullOrEmpty()) {
                    // 前往文章
                    ShowWebActivity.showArticleByDuid(this, articleDuid)
                    return@setOnItemClickBlock
                }
            }
            // 外链
            if (item.contentType == 1) {
                val link = item.link
                if (!link.isNullOrEmpty()) {
                    ShowWebActivity.loadUrl(this, link, forString(R.string.article_detail))
                }
            }

        }

        // 推荐设备
        healthProductAdapter.setOnItemClickBlock { _, position, _ ->
            val item = healthProductAdapter.getItem(position)
            // Products without an applet path cannot be opened and are ignored.
            item.appletsPath?.let { navPath ->
                WeChatKit.openMallMiniProgram(navPath)
            }
        }
        findViewById<TextView>(R.id.moreRecommendDevice).setOnClickListener(
            BloodPressureDataSummaryXtActivityBindEventInlinedOnClickClosure11()
        )
    }

    /**
     * Queries the device bound to the selected family member, with deviceType 2 marking a blood
     * pressure monitor. It reads from the network first and falls back to cache only when the
     * network request fails. The response body is parsed into GlucometerBind. The returned
     * Deferred is already running in the given scope, so onResume can start it alongside the other
     * requests.
     */
    private suspend fun getBpMonitorInfoAsync(coroutineScope: CoroutineScope): Deferred<GlucometerBind?> {
        val url = "/userDetectionDevice/getByUid"
        val param = HashMap<String, Any?>()
        param["uid"] = UserConfigMMKV.selectedFamilyId
        param["deviceType"] = 2 // 血压仪

        return getRequest(
            url,
            param,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType))
            .async(coroutineScope)

    }

    /**
     * Runs on every resume, so the page reloads after returning from any screen it opened.
     */
    override fun onResume() {
        super.onResume()

        runTask({

            // The Deferred calls start their requests here, and each is awaited later by the code
            // that builds its card, so the requests overlap. getControlTarget returns the value
            // itself, not a Deferred, so the requests after it start only once it completes.
            val bpRagingSummaryAsync =
                getRagingSummaryAsync("bp", null, null, this)
            val bpSubModuleAsync = getSubModule("BloodPressure", this)
            val articleAsync = getModuleArticle("BloodPressure", this)
            val evaluationAsync = getEvaluationList("BloodPressure", this)
            val targetData = getControlTarget("bp", this)
            val recommendProductAsync =
                getRecommendProductAsync("BloodPressure", this)


            val bpMonitorDeferred = getBpMonitorInfoAsync(this)


            buildBPRagingCard(bpRagingSummaryAsync)
            buildBpSubModuleCard(bpSubModuleAsync)
            // 评估
            val evaluationTitle =
                findViewById<LinearLayout>(R.id.evaluationTitleLayout)
            val evaluationList =
                findViewById<RecyclerView>(R.id.evaluationList)
            // tryAwait gives null rather than throwing when a request fails. Both a failed and an
            // empty evaluation list therefore hide the section's title and list.
            val evaluationData = evaluationAsync?.tryAwait()
            if (evaluationData.isNullOrEmpty()) {
                evaluationTitle?.gone()
                evaluationList?.gone()
            } else {
                evaluationTitle?.visible()
                evaluationList?.visible()
                evaluationAdapter.setData(evaluationData)
            }

            // 文章
            val articleTitle =
                findViewById<FrameLayout>(R.id.articleTitleLayout)
            val articleList =
                findViewById<RecyclerView>(R.id.articleRecyclerView)
            val articleData =
                articleAsync?.tryAwait()
            // A failed or empty article list hides the article title and list, the same as the
            // evaluations.
            if (articleData.isNullOrEmpty()) {
                articleTitle?.gone()
                articleList?.gone()
            } else {
                articleTitle?.visible()
                articleList?.visible()
                articleAdapter.setData(articleData)
            }

            buildTargetCard(targetData)

            // 血压仪状态
            buildBpMonitorInfo(bpMonitorDeferred)


            // 推荐设备
            val products = recommendProductAsync?.tryAwait()
            // The section stays visible only when the adapter holds at least one product after
            // setData.
            healthProductAdapter.setData(products)
            findViewById<LinearLayout>(R.id.recommendDeviceLayout).setVisibility(if (healthProductAdapter.itemCount > 0) View.VISIBLE else View.GONE)

            // 展示内容
            loadService.showSuccess()

            // Set only after every card has been built.
            isLoaded = true
        }, {
            val msg = it.getErrorMsg()
            ToastKit.show(msg)

            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Stores the awaited binding for the head button click. It then restyles the button: bound
     * gives the measure text, the bound icon, text_1_rev and a colorPrimary tint, and unbound
     * restores the defaults from initialize.
     */
    private suspend fun buildBpMonitorInfo(bpMonitorDeferred: Deferred<GlucometerBind?>?) {
        bioBpMonitor = bpMonitorDeferred?.tryAwait()

        val hasBind = bioBpMonitor != null
        val iconRes =
            if (hasBind) R.mipmap.ic_bio_small_device_bp_bind else R.mipmap.ic_bio_small_device_bp
        findViewById<TextView>(R.id.headEvaluateButton).setCompoundDrawable(iconRes)
        findViewById<TextView>(R.id.headEvaluateButton).setText(if (hasBind) R.string.measure_blood_pressure else R.string.bind_bp_monitor)
        findViewById<TextView>(R.id.headEvaluateButton).setTextColor(
            ResKit.forAttrColor(
                this, if (hasBind) R.attr.text_1_rev else R.attr.text_1
            )
        )
        findViewById<TextView>(R.id.headEvaluateButton).backgroundTintList = ColorStateList.valueOf(
            ResKit.forAttrColor(
                this, if (hasBind) R.attr.colorPrimary else R.attr.windowBg_2
            )
        )
    }

    /**
     * Fills the risk summary card and keeps the calendar field within the summary's period. A null
     * or empty body shows the calendar's own week and an empty chart. Otherwise the card shows the
     * body's date range and its counts.
     */
    internal suspend fun buildBPRagingCard(ragingDeferred: Deferred<RagingSummary?>?) {
        val body = ragingDeferred?.tryAwait()

        // For an empty summary that still carries a begin time, the calendar jumps to that time,
        // so the placeholder range shows the summary's week.
        if (body != null && body.isEmpty) {
            if (body.beginTimestamp > 0) calendar.timeInMillis = body.beginTimestamp
        }

        if (body == null || body.isEmpty) {
            val start = TimeKit.toPatternString(calendar.getWeekFirstDayTime(), "yyyy-MM-dd")
            val end = TimeKit.toPatternString(calendar.getWeekLastDayTime(), "yyyy-MM-dd")
            findViewById<TextView>(R.id.headRagingTimeRange).text = "$start ~ $end"
            // chart
            val chart = findViewById<PieChart>(R.id.headPieChart)
            chart.fillHeadPieChartData()
        } else {
            // Moves the calendar to the begin time when it lies outside [beginTimestamp,
            // endTimestamp]. Later date picks and detail opens then start from the period on
            // display.
            if (body.beginTimestamp > calendar.timeInMillis || calendar.timeInMillis > body.endTimestamp) {
                calendar.timeInMillis = body.beginTimestamp
            }
            // Adds up the count field of each risk entry, and a missing list counts as 0.
            val allNormal = body.normalRiskList?.sumOf { it.count } ?: 0
            val allAbnormal = body.abnormalRiskList?.sumOf { it.count } ?: 0

            // The field labelled normal shows the total of all readings. For example, normal
            // counts 3 and 2 with abnormal counts 1 and 1 show 7 here and 2 in the abnormal field.
            findViewById<TextView>(R.id.headNormalCount).text = "${allNormal + allAbnormal}"
            findViewById<TextView>(R.id.headAbnormalCount).text = "$allAbnormal"

            val start = TimeKit.toPatternString(body.beginTimestamp, "yyyy-MM-dd")
            val end = TimeKit.toPatternString(body.endTimestamp, "yyyy-MM-dd")

            findViewById<TextView>(R.id.headRagingTimeRange).text = "$start ~ $end"

            // chart
            val chart = findViewById<PieChart>(R.id.headPieChart)
            // The chart gets the abnormal entries one by one and the normal readings as a single
            // total.
            chart.fillHeadPieChartData(
                "bp", body.abnormalRiskList, allNormal
            )
        }
    }

    /**
     * Shows the first returned sub module. With no data the method returns early, leaving the card
     * as it was and bpSubModule unchanged.
     */
    private suspend fun buildBpSubModuleCard(bpSubModule: Deferred<List<SubModule>?>?) {
        val bpSubModuleData = bpSubModule?.tryAwait()

        val bpSubModuleDataFirst = bpSubModuleData?.firstOrNull() ?: return
        this.bpSubModule = bpSubModuleDataFirst
        // A missing image path is loaded as an empty string.
        ImageKit.with(this).load(bpSubModuleDataFirst.itemDict.itemImg ?: "")
            .into(findViewById<ImageView>(R.id.bpSubModuleIcon))
        findViewById<TextView>(R.id.bpSubModuleName).text = bpSubModuleDataFirst.itemDict.itemName

        val data = bpSubModuleDataFirst.itemData
        if (data != null) {
            // Without a record list or its last entry, the card keeps its name and icon but shows
            // no value, time or chart.
            val bpListVo = data.getBpListVo() ?: return
            val bloodPressure = bpListVo.lastOrNull() ?: return

            findViewById<ConstraintLayout>(R.id.bpSubModuleCard).setBackgroundResource(R.drawable.shape_top_corner_round_rect)

            findViewById<TextView>(R.id.bpSubModuleValueStr).visible()
            findViewById<TextView>(R.id.bpSubModuleValueStr).text =
                "${bloodPressure.avgSbp.toInt()}/${bloodPressure.avgDbp.toInt()}"

            findViewById<TextView>(R.id.bpSubModuleTime).visible()
            findViewById<TextView>(R.id.bpSubModuleTime).text =
                TimeKit.toPatternString(
                    bloodPressure.recordTime, forString(R.string.mm_dd_date_format)
                )

            findViewById<BloodPressureHistogram>(R.id.bpSubModuleChart).visible()
            // The histogram gets the whole record list, not just the last entry, along with the
            // user's stored systolic and diastolic thresholds.
            findViewById<BloodPressureHistogram>(R.id.bpSubModuleChart).setBloodPressure(
                bpListVo, standard.maxSBp, standard.minDBp
            )
        }
    }

    /**
     * Shows the control goal only when targetData contains a "/". The part before the slash
     * becomes the systolic value and the part after it the diastolic value, each truncated to a
     * whole number. For example, "135.0/85.5" gives 135 and 85. Each value is followed by the unit
     * at 0.6 of the text size. Any other value hides the goal section.
     */
    private fun buildTargetCard(targetData: ControlTarget?) {
        val data = targetData?.targetData
        if (!data.isNullOrEmpty() && data.contains("/")) {
            findViewById<View>(R.id.bpControlGoalLayout).visible()

            val split = data.split("/")
            // Clears the view before append, so that repeated resumes do not pile up text.
            findViewById<TextView>(R.id.diastolic).text = ""
            findViewById<TextView>(R.id.diastolic).append(
                split[1].toDoubleOrNull()?.toInt().toString()
            )
            findViewById<TextView>(R.id.diastolic).append(
                " ${targetData?.targetDataUnit}".createScaleFontSpan(0.6f)
            )
            findViewById<TextView>(R.id.systolic).text = ""
            findViewById<TextView>(R.id.systolic).append(
                split[0].toDoubleOrNull()?.toInt().toString()
            )
            findViewById<TextView>(R.id.systolic).append(
                " ${targetData?.targetDataUnit}".createScaleFontSpan(0.6f)
            )
        } else {
            findViewById<View>(R.id.bpControlGoalLayout).gone()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A result other than RESULT_OK leaves the page untouched.
     */
    private val launchInputBp = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Only shows the loading layout again. The onResume that follows the result reloads the
        // data and replaces the loading layout.
        doExtra()
    }

}
