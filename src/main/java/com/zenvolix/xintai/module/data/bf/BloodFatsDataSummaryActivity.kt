/*
 * Builds a blood lipid summary screen. showContent packs three extras that the activity reads
 * lazily. initialize registers a LoadSir placeholder service and creates three list adapters, and
 * bindEvent wires navigation onto them. doExtra may switch to a no-data-and-evaluate placeholder.
 * Each onResume starts the requests through runTask and fills the risk card, indicator bar,
 * indicator rows, evaluations and articles in that order. The control target text travels from
 * onResume to row binding through two companion fields, and bindEvent and onResume rely on the
 * lateinit adapters and loadService that initialize assigns.
 */
package com.zenvolix.xintai.module.data.bf

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SubModule
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.loadsir.NoDataAndEvaluationCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.RiskHistoryActivity
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.module.data.getControlTarget
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getHealthRiskCardInfo
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getSubModule
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.view.BloodFatsIndicatorBar
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import rxhttp.tryAwait

class BloodFatsDataSummaryActivity : CommonActivity() {

        // 血脂专题

    companion object {

        /**
         * Read by BloodFatsItemAdapter when it binds a "blood_fat" row and written only in
         * onResume, so rows bound before any target arrives show empty text.
         */
        private var controlName: String = ""
        private var controlContent: String = ""

        /**
         * Null arguments are replaced before packing: showContent(ctx, true, null, null) stores
         * the current time in millis under "arg2" and 0 under "arg3". The activity reads these
         * keys back with the same fallbacks.
         */
        fun showContent(context: Context, hasDataRecently: Boolean, ragingTime: Long?, type: Int?) {
            val intent = Intent(context, BloodFatsDataSummaryActivity::class.java)
            intent.putExtra("arg1", hasDataRecently)
            intent.putExtra("arg2", ragingTime ?: System.currentTimeMillis())
            intent.putExtra("arg3", type ?: 0)
            context.startActivity(intent)
        }

        /**
         * Binds one SubModule per row. Every bind first resets the background, divider, control
         * layout and date, so a recycled view never keeps another type's extras. The two click
         * lambdas are read through safe calls at click time, so a click before bindEvent assigns
         * them does nothing.
         */
        class BloodFatsItemAdapter(context: Context) : ListAdapter<SubModule>(context, null) {
            override fun setViewLayout(viewType: Int): Int = R.layout.item_rv_blood_fats_item

            var onContentLayoutClick: (() -> Unit)? = null
            var onControlLayoutClick: (() -> Unit)? = null

            /**
             * Worked case: a "blood_fat_t" row with a numberValue and an analyseValue equal to the
             * localized normal string gets the total cholesterol range tip, the value text, a
             * visible unit and the normal label colour and background. The date is shown as MM/dd
             * only if recordTime is present.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SubModule) {
                // The icon URL comes from the row's dictionary entry and is loaded even when the
                // row has no value.
                ImageKit.with(context).load(entity.itemDict.itemImg).into(holder.containerView.findViewById<ImageView>(R.id.bfIcon))
                holder.containerView.findViewById<TextView>(R.id.bfTitle).text = entity.itemDict.itemName.toString()
                val contentBackgroundView = holder.containerView.findViewById<ConstraintLayout>(R.id.bfContentLayout)
                // The layout gives the content layout no background, so a recycled "blood_fat"
                // row's rounded background is cleared here.
                contentBackgroundView.background = null
                contentBackgroundView.setOnClickListener {
                    onContentLayoutClick?.invoke()
                }
                holder.containerView.findViewById<View>(R.id.bfDivider).gone()
                holder.containerView.findViewById<ConstraintLayout>(R.id.bfControlLayout).gone()
                holder.containerView.findViewById<TextView>(R.id.bfItemDate).text = ""
                // Returns before the type switch, so a row with no value only gets the resets
                // above in this pass.
                if (entity.itemData?.numberValue == null) {
                    holder.containerView.findViewById<TextView>(R.id.bfValue).gone()
                    holder.containerView.findViewById<TextView>(R.id.bfUnit).gone()
                    holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).gone()
                    holder.containerView.findViewById<TextView>(R.id.bfStatus).gone()
                    return
                }
                // Only "blood_fat" turns on the divider and control layout; for the other types
                // they stay as reset above.
                when (entity.itemDict.itemType) {
                    "blood_fat" -> {
                        // Only this type gets the top-corner rounded background, paired with the
                        // divider and control layout made visible just below.
                        holder.containerView.findViewById<ConstraintLayout>(R.id.bfContentLayout).setBackgroundResource(R.drawable.shape_top_corner_round_rect)
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).setText(R.string.ldl_cholesterol_normal_range)
                        holder.containerView.findViewById<View>(R.id.bfDivider).visible()
                        holder.containerView.findViewById<ConstraintLayout>(R.id.bfControlLayout).visible()
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).visible()
                        // These are the companion values, so the text is whatever the most recent
                        // onResume of any instance stored.
                        holder.containerView.findViewById<TextView>(R.id.bfControlTargetTitle).text = controlName
                        holder.containerView.findViewById<TextView>(R.id.bfControlInfo).text = controlContent
                    }
                    "blood_fat_t" -> {
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).visible()
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).setText(R.string.total_cholesterol_normal_range)
                    }
                    "blood_fat_h" -> {
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).visible()
                        holder.containerView.findViewById<TextView>(R.id.normalBfRangeTip).setText(R.string.hdl_cholesterol_normal_range)
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.bfValue).visible()
                holder.containerView.findViewById<TextView>(R.id.bfUnit).visible()
                // The value text is numberValue's toString with no formatting or rounding applied
                // here.
                holder.containerView.findViewById<TextView>(R.id.bfValue).text = entity.itemData?.numberValue.toString()

                if (entity.itemData?.analyseValue == null) {
                    holder.containerView.findViewById<TextView>(R.id.bfStatus).gone()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.bfStatus).visible()
                    holder.containerView.findViewById<TextView>(R.id.bfStatus).text = entity.itemData?.analyseValue.toString()
                    // The label looks normal only when analyseValue exactly equals the localized
                    // "normal" string. Any other non-null text, including a different language's
                    // word for normal, gets the error colour and background.
                    if (entity.itemData?.analyseValue == forString(R.string.normal)) {
                        holder.containerView.findViewById<TextView>(R.id.bfStatus).setTextColor(forColor(R.color.label_normal))
                        holder.containerView.findViewById<TextView>(R.id.bfStatus).setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        holder.containerView.findViewById<TextView>(R.id.bfStatus).setTextColor(forColor(R.color.label_error))
                        holder.containerView.findViewById<TextView>(R.id.bfStatus).setBackgroundResource(R.drawable.shape_error_label)
                    }
                }

                // With no record time the date view keeps the empty text set above.
                entity.itemData?.recordTime?.let { recordTime ->
                    holder.containerView.findViewById<TextView>(R.id.bfItemDate).text = recordTime.toPatternString("MM/dd")
                }

                // Set on every bind, even for rows whose control layout stays gone.
                val bfControlLayout = holder.containerView.findViewById<ConstraintLayout>(R.id.bfControlLayout)
                bfControlLayout.setOnClickListener {
                    onControlLayoutClick?.invoke()
                }
            }
        }
    }

    /**
     * Read only in doExtra, where false can lead to the no-data placeholder. A missing extra
     * counts as no data.
     */
    private val hasData: Boolean by lazy {
        intent.getBooleanExtra("arg1", false)
    }

    /**
     * Shown as the evaluation time in onResume. The current-time fallback applies only when the
     * extra is absent, which showContent never allows.
     */
    private val ragingTime: Long by lazy {
        intent.getLongExtra("arg2", System.currentTimeMillis())
    }

    /**
     * Sets only the starting indicator position in initialize. onResume overrides it when
     * healthStatus matches one of its four cases.
     */
    private val type: Int by lazy {
        intent.getIntExtra("arg3", 0)
    }

    private lateinit var adapter: BloodFatsItemAdapter

    lateinit var loadService: LoadService<Any>

    /**
     * Sets up views once: a transparent app bar over a transparent status bar, placeholder
     * customization, and the three adapters that later methods use.
     */
    override fun initialize() {
        transparentStatusBar(this, true)
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        setAppBarTitle(R.string.blood_fats)

        // Registers the activity's content with the default LoadSir, so showCallback and
        // showSuccess swap whole-screen placeholders over it.
        loadService = LoadSir.getDefault().register(this)
        // This block configures the no-data placeholder view: its image, texts, and two listeners
        // built with this activity.
        loadService.setCallBack(NoDataAndEvaluationCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_no_blood_fats)
            view.findViewById<TextView>(R.id.title).setText(R.string.blood_fats_empty)
            view.findViewById<TextView>(R.id.desc).setText(R.string.evaluate_blood_fats_to_get_more_help)
            view.findViewById<TextView>(R.id.toEvaluateBs).setText(R.string.evaluate_blood_fats)
            view.findViewById<TextView>(R.id.toEvaluateBs).setOnClickListener(
                BloodFatsDataSummaryActivityInitializeInvokeInlinedOnClickClosure1x1(this@BloodFatsDataSummaryActivity)
            )
            view.findViewById<TextView>(R.id.notToEvaluateBsYet).setOnClickListener(
                BloodFatsDataSummaryActivityInitializeInvokeInlinedOnClickClosure1x2(this@BloodFatsDataSummaryActivity)
            )
        }

        adapter = BloodFatsItemAdapter(this)
        findViewById<RecyclerView>(R.id.bloodFatsModuleList).adapter = adapter

        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter

        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter
        // Starting position taken from the intent's type extra, before any risk data is loaded.
        findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).setCurrent(type)
    }

    override fun setViewLayout(): Int = R.layout.activity_blood_fats_summary

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TextView>(R.id.appBarRightText).setOnClickListener {
            startActivity(Intent(this, InputBloodFatsActivity::class.java))
        }
        findViewById<TextView>(R.id.bfAnalyzeTitle).setOnClickListener {
            // "BloodLipids" is the same module key onResume passes to every request.
            RiskHistoryActivity.showRiskByType(this, "BloodLipids")
        }
        findViewById<TextView>(R.id.evaluateButton).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 2)
        }

        // fillContent installs listeners that call this lambda at click time, so assigning it
        // after rows are bound still takes effect.
        adapter.onContentLayoutClick = {
            startActivity(Intent(this, BloodFatsHistoryActivity::class.java))
        }
        // Opens a fixed article page for control-target details.
        adapter.onControlLayoutClick = {
            ShowWebActivity.loadUrl(this, "https://news.vendor.example/news/detail.html?articleDuid=280c42a02fc448618833eda1cf7622a2")
        }

        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(Intent(this, EvaluationActivity::class.java))
        }
        // Both title and questionnaire must be non-null for a click to open anything, even though
        // only the questionnaire value is passed on.
        evaluationAdapter.setOnItemClickBlock { _, position, _ ->
            val item = evaluationAdapter.getItem(position)
            val title = item.title
            val questionnaireIdentify = item.params?.questionnaire
            if (title != null && questionnaireIdentify != null) {
                ShowWebActivity.showEvaluationDetail(this, questionnaireIdentify)
            }
        }

        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        // contentType 0 opens by article id and 1 opens its link with a detail title. Other types,
        // or a null or empty id or link, do nothing.
        articleAdapter.setOnItemClickBlock { _, position, _ ->
            when (articleAdapter.getItem(position).contentType) {
                0 -> {
                    val articleDuid = articleAdapter.getItem(position).articleDuid
                    if (articleDuid.isNullOrEmpty()) return@setOnItemClickBlock
                    ShowWebActivity.showArticleByDuid(this, articleDuid)
                }
                1 -> {
                    val link = articleAdapter.getItem(position).link
                    if (link.isNullOrEmpty()) return@setOnItemClickBlock
                    ShowWebActivity.loadUrl(this, link, forString(R.string.article_detail))
                }
            }
        }
    }

    /**
     * Always shows the loading placeholder first. The no-data-and-evaluate placeholder replaces it
     * only when the evaluate prompt has not been shown for the selected family, isShowingMyInfo is
     * true and hasData is false. selectedFamilyId must be non-null here, or the !! throws a
     * NullPointerException.
     */
    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
        if (!UserConfigMMKV.hasUserShownBloodFatsEvaluate(UserConfigMMKV.selectedFamilyId!!)) {
            if (UserConfigMMKV.isShowingMyInfo()) {
                if (!hasData) {
                    loadService.showCallback(NoDataAndEvaluationCallback::class.java)
                }
            }
        }
    }

    /**
     * Runs on every resume, so returning from the input or history screens reloads all sections.
     */
    override fun onResume() {
        super.onResume()

        runTask(this, {
            val deferred1 = getHealthRiskCardInfo("BloodLipids", this)
            val deferred2 = getSubModule("BloodLipids", this)
            // blood_fat 控制目标
            val target = getControlTarget("blood_fat", this)
            // The four values named deferred are awaited with tryAwait below, which yields null on
            // a failed request instead of throwing, so each section falls back to its empty state.
            // The control target is used as returned.
            val deferred4 = getModuleArticle("BloodLipids", this)
            val deferred5 = getEvaluationList("BloodLipids", this)

            // 风险
            val info = deferred1?.tryAwait()
            // A null info or an empty risk list shows the no-data text and dims the indicator bar
            // to half opacity.
            if (info?.riskList.isNullOrEmpty()) {
                findViewById<TextView>(R.id.bfAnalyzeTitle).setText(R.string.no_data)
                findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).alpha = 0.5f
            } else {
                // reduce joins the risks with single spaces, for example ["A", "B", "C"] becomes
                // "A B C". The non-empty check above keeps reduce from throwing on an empty list.
                findViewById<TextView>(R.id.bfAnalyzeTitle).text = info?.riskList?.reduce { accumulator, s -> "$accumulator $s" }
                findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).alpha = 1f
            }
            findViewById<TextView>(R.id.analyzeResult).text = info?.riskInterpret
            // The time comes from the intent's ragingTime, not from the fetched risk info.
            findViewById<TextView>(R.id.analyzeTime).text = "${forString(R.string.evaluate_time)}: ${ragingTime.toPatternString("yyyy-MM-dd HH:mm")}"

            // NORMAL maps to 1, LOW to 2, MIDDLE to 3 and HIGH to 4. Any other status, or a null
            // info, leaves the bar at the position set earlier.
            when (info?.healthStatus) {
                "MIDDLE" -> {
                    findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).setCurrent(3)
                }
                "NORMAL" -> {
                    findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).setCurrent(1)
                }
                "LOW" -> {
                    findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).setCurrent(2)
                }
                "HIGH" -> {
                    findViewById<BloodFatsIndicatorBar>(R.id.bfIndicatorBar).setCurrent(4)
                }
            }

            // controlName and controlContent live in the companion object, so they outlast this
            // activity and are shared by every instance; a null name or targetData becomes an empty string
            // rather than keeping the previous text.
            target?.let {
                // Stored before the indicator rows are set below, so "blood_fat" rows bound from
                // that data read the new target text.
                controlName = it.name ?: ""
                controlContent = it.targetData ?: ""
            }

            // 指标
            adapter.setData(deferred2?.tryAwait())

            // 测评
            val evaluationTitleLayout: ViewGroup? = findViewById<LinearLayout>(R.id.evaluationTitleLayout)
            // The title and list are hidden or shown together. The nullable types let a missing
            // view be skipped instead of throwing.
            val evaluationRecyclerView: RecyclerView? = findViewById<RecyclerView>(R.id.evaluationList)
            val evaluations = deferred5?.tryAwait()
            if (evaluations.isNullOrEmpty()) {
                evaluationTitleLayout?.gone()
                evaluationRecyclerView?.gone()
            } else {
                evaluationTitleLayout?.visible()
                evaluationRecyclerView?.visible()
                evaluationAdapter.setData(evaluations)
            }

            // 文章
            val articleTitleLayout: ViewGroup? = findViewById<FrameLayout>(R.id.articleTitleLayout)
            val articleRecyclerView: RecyclerView? = findViewById<RecyclerView>(R.id.articleRecyclerView)
            // Awaited last, although it was requested before the evaluations. The earlier requests
            // had already started, so this order only changes when each section is filled.
            val articles = deferred4?.tryAwait()
            if (articles.isNullOrEmpty()) {
                articleTitleLayout?.gone()
                articleRecyclerView?.gone()
            } else {
                articleTitleLayout?.visible()
                articleRecyclerView?.visible()
                articleAdapter.setData(articles)
            }
            // Replaces the loading or error placeholder; if doExtra already switched to the
            // no-data-and-evaluate placeholder, that screen is kept and the fetched content stays
            // hidden behind it.
            if (loadService.currentCallback != NoDataAndEvaluationCallback::class.java) {
                loadService.showSuccess()
            }
        }, {
            // When runTask reports a failure, its message is toasted and the error placeholder
            // replaces whatever screen is showing, including the no-data placeholder.
            ToastKit.show(getErrorMsg(it))
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Declared at the end of the class but assigned in initialize, before bindEvent and onResume
     * use them.
     */
    private lateinit var evaluationAdapter: EvaluationAdapter
    private lateinit var articleAdapter: ArticleAdapter
}
