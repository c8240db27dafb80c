/*
 * Shows the sleep-health summary screen: a transparent app bar over four lists (sleep sub-modules,
 * evaluations, articles and recommended products), each backed by its own adapter. initialize
 * creates the adapters that bindEvent then dereferences, so it must run first or the lateinit
 * fields throw. Item clicks route to detail screens, web pages or a WeChat mini program. doExtra
 * shows the loading state and may expand a no-sleep-support hint. Each onResume reloads every
 * section and ends in either the success or the error state.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.EvaluationAdapter
import com.zenvolix.xintai.module.data.HealthProductAdapter
import com.zenvolix.xintai.module.data.RiskHistoryActivity
import com.zenvolix.xintai.module.data.SubModuleAdapter
import com.zenvolix.xintai.module.data.getEvaluationList
import com.zenvolix.xintai.module.data.getHealthRiskCardInfo
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getRecommendProductAsync
import com.zenvolix.xintai.module.data.getSubModule
import com.zenvolix.xintai.module.data.setListAndTitleVisibility
import com.zenvolix.xintai.module.data.setXtWarningCardInfo
import com.zenvolix.xintai.module.data.spo2h.Spo2hDataSummaryActivity
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.wxapi.WeChatKit
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.AnimateKitExpandAnimClosure
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import kotlinx.coroutines.delay

import rxhttp.tryAwait

class SleepDataSummaryXtActivity : CommonActivity() {
    /**
     * Wraps this activity's content; doExtra switches it to loading, and onResume switches it to
     * success or error once its task ends.
     */
    private lateinit var loadService: LoadService<Any>
    private lateinit var evaluationAdapter: EvaluationAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var healthProductAdapter: HealthProductAdapter
    /**
     * Sub-module list adapter; the itemDict.itemType of each item decides which detail screen
     * opens on click.
     */
    private lateinit var adapter: SubModuleAdapter

    override fun initialize() {
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        transparentStatusBar(this, true)
        setAppBarTitle(R.string.sleeping_health)
        loadService = LoadSir.getDefault().register(this)
        adapter = SubModuleAdapter(this)
        findViewById<RecyclerView>(R.id.sleepModuleList).adapter = adapter

        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article)
        findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter
        evaluationAdapter = EvaluationAdapter(this)
        findViewById<RecyclerView>(R.id.evaluationList).adapter = evaluationAdapter
        healthProductAdapter = HealthProductAdapter(this)
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).adapter = healthProductAdapter
        // Padding decoration is added only to the recommended-product list.
        findViewById<RecyclerView>(R.id.recommendDeviceRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<LinearLayout>(R.id.xTHealthCardLevLayout).setOnClickListener {
            RiskHistoryActivity.showRiskByType(this, "Sleep")
        }
        findViewById<MaterialButton>(R.id.functionButton).setOnClickListener {
            DeviceScanQRCodeActivity.scanAndBindDirectly(this)
        }
        // Missing itemData yields hasData = false and the current time as the date, e.g. a "sleep"
        // item without data opens SleepDurationDataActivity for now. An itemType not in the when
        // does nothing.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            val date = item.itemData?.recordTime ?: System.currentTimeMillis()
            val itemType = item.itemDict.itemType
            val hasData = item.itemData != null
            when(itemType) {
                "sleep_respiratory" -> SleepRespiratoryRateDataActivity.showContent(this, hasData, date)
                "sleep" -> SleepDurationDataActivity.showContent(this, hasData, date)
                "sleep_spo2" -> Spo2hDataSummaryActivity.showContent(this, hasData, date)
                "sleep_apnea" -> SleepApneaDataActivity.showContent(this, hasData, date)
                "sleep_hypoxia" -> SleepHypoxiaDataActivity.showContent(this, hasData, date)
                "cardiac_load" -> SleepCardiacLoadActivity.showContent(this, hasData, date)
                "sleep_gesture" -> SleepActivityGestureActivity.showContent(this, hasData, date)
            }
        }
        findViewById<TextView>(R.id.moreEvaluations).setOnClickListener {
            startActivity(Intent(this, EvaluationActivity::class.java))
        }
        // Both title and questionnaire must be non-null, though only the questionnaire URL is
        // passed on.
        evaluationAdapter.setOnItemClickBlock { _, position, _ ->
            val item = evaluationAdapter.getItem(position)
            val title = item.title
            val url = item.params?.questionnaire
            if (title != null && url != null) {
                ShowWebActivity.showEvaluationDetail(this, url)
            }
        }
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        // Type 0 opens by articleDuid and returns; type 1 opens the link titled "article detail".
        // Other types, or an empty duid or link, do nothing.
        articleAdapter.setOnItemClickBlock { _, position, _ ->
            val item = articleAdapter.getItem(position)
            if (item.contentType == 0) {
                val articleDuid = item.articleDuid
                if (!articleDuid.isNullOrEmpty()) {
                    ShowWebActivity.showArticleByDuid(this, articleDuid)
                    return@setOnItemClickBlock
                }
            }
            if (item.contentType == 1) {
                val articleUrl = item.link
                if (!articleUrl.isNullOrEmpty()) {
                    ShowWebActivity.loadUrl(this, articleUrl, forString(R.string.article_detail))
                }
            }
        }
        // A product without appletsPath is not clickable.
        healthProductAdapter.setOnItemClickBlock { _, position, _ ->
            val appletsPath = healthProductAdapter.getItem(position).appletsPath
            if (appletsPath != null) {
                WeChatKit.openMallMiniProgram(appletsPath)
            }
        }
        findViewById<TextView>(R.id.moreRecommendDevice).setOnClickListener(SleepDataSummaryXtActivityBindEventInlinedOnClickClosure6())
    }

    override fun doExtra() {
        // Loading shows before any early return, so only onResume's task replaces it.
        loadService.showCallback(ListLoadingCallback::class.java)
        // The hint below applies only when a device is ready, the user info is showing, and that
        // device lacks sleep support.
        if (!DeviceConfigMMKV.isConnectedDeviceReady() || !UserConfigMMKV.isShowingMyInfo()) return
        if (DeviceConfigMMKV.isSupportSleep()) return
        // 不支持睡眠
        runTask(lifecycleScope) {
            // Waits 1.5 s before expanding the hint.
            delay(1500L)
            val textView = findViewById<TextView>(R.id.isSupportSleepText).apply {
                // Measures at the parent's exact width with unbounded height to get the fully
                // wrapped text height before the view is collapsed.
                measure(View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            }
            val measuredHeight = textView.measuredHeight
            // Height 0 then VISIBLE makes the animation grow from fully collapsed to
            // measuredHeight.
            textView.layoutParams.height = 0
            textView.visibility = View.VISIBLE
            val anim = AnimateKitExpandAnimClosure(textView, measuredHeight)
            // Duration is the height in dp as milliseconds: 100 px at density 3.0 gives 33.3,
            // truncated to 33 ms.
            anim.duration = ((measuredHeight / textView.context.resources.displayMetrics.density).toLong())
            textView.startAnimation(anim)
            anim.setAnimationListener(SleepDataSummaryXtActivityDoExtraInvokeSuspendInlinedExpandClosure1x1())
        }
    }

    override fun onResume() {
        super.onResume()
        // The first block loads every section; on failure the second toasts the error message and
        // shows the list error state.
        runTask(this, {
            val xtHealthCardInfoRequest = getHealthRiskCardInfo("Sleep", this)
            val subModuleDeferred = getSubModule("Sleep", this)
            val evaluationListDeferred = getEvaluationList("Sleep", this)
            val articleListDeferred = getModuleArticle("Sleep", this)
            val recommendProductDeferred = getRecommendProductAsync("Sleep", this)

            // The warning card is filled before any other request is awaited.
            this@SleepDataSummaryXtActivity.setXtWarningCardInfo(xtHealthCardInfoRequest)

            // tryAwait yields null on failure, as does a null deferred, leaving modules null and
            // the list cleared through setData(null).
            val modules = subModuleDeferred?.tryAwait()?.toMutableList()

            // These three item types are removed; find removes only the first match of each type.
            modules?.find { it.itemDict.itemType == "sleep_apnea" }?.let {
                modules.remove(it)
            }
            modules?.find { it.itemDict.itemType == "sleep_gesture" }?.let {
                modules.remove(it)
            }
            modules?.find { it.itemDict.itemType == "sleep_hypoxia" }?.let {
                modules.remove(it)
            }

            adapter.setData(modules)
            // Evaluations and articles go through the shared helper, which receives the title
            // layout, the list, the adapter and the awaited data.
            setListAndTitleVisibility(
                findViewById(R.id.evaluationTitleLayout),
                findViewById(R.id.evaluationList),
                evaluationAdapter,
                evaluationListDeferred?.tryAwait()
            )
            setListAndTitleVisibility(
                findViewById(R.id.articleTitleLayout),
                findViewById(R.id.articleRecyclerView),
                articleAdapter,
                articleListDeferred?.tryAwait()
            )
            healthProductAdapter.setData(recommendProductDeferred?.tryAwait())
            // The product section is hidden when zero items loaded, including when the request
            // failed.
            findViewById<FrameLayout>(R.id.recommendDeviceLayout).visibility = if (healthProductAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
            // Success shows only after every await above has finished.
            loadService.showSuccess()
            // Posting the refresh defers it to after the current layout pass that follows setData.
            window.decorView.post {
                adapter.notifyDataSetChanged()
            }
        }, {
            ToastKit.show(getErrorMsg(it))
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    /**
     * Content layout supplied to CommonActivity.
     */
    override fun setViewLayout(): Int {
        return R.layout.activity_sleep_data_summary_xt
    }
}
