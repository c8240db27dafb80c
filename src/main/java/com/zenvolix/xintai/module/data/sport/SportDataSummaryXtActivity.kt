/*
 * Builds a sport summary screen with a risk card, a summary list, weekly sport records, articles
 * and recommended sports. `initialize` creates the adapters and the tappable subtitle. `bindEvent`
 * wires clicks that route to other screens by item type, content type or ids. `onResume` refetches
 * everything in one coroutine task, awaits each part in a fixed order, shows or hides each section
 * by its result, then switches `loadService` to success or error. The lateinit adapters and
 * `loadService` are shared state, so `initialize` must run before `bindEvent` and `onResume` touch
 * them.
 */
package com.zenvolix.xintai.module.data.sport

import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SportLibraryItem
import com.zenvolix.xintai.entity.WarningCardInfo
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.AddNewDeviceActivity
import com.zenvolix.xintai.module.data.getHealthRiskCardInfo
import com.zenvolix.xintai.module.data.getModuleArticle
import com.zenvolix.xintai.module.data.getSubModule
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.health.HealthPlanActivity
import com.zenvolix.xintai.module.home.health.SportLibraryActivity
import com.zenvolix.xintai.module.home.main.ArticleAdapter
import com.zenvolix.xintai.module.home.sport.SportDetailActivity
import com.zenvolix.xintai.module.home.sport.SportHistoryActivity
import com.zenvolix.xintai.module.home.sport.SportRecordAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.view.CenterImageSpan
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.UIKit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

/**
 * Each section is filled from its own deferred request, and a section whose result is empty or
 * null is hidden rather than failing the whole screen.
 */
class SportDataSummaryXtActivity : CommonActivity() {

    /**
     * `doExtra` puts this into the loading state, and only the end of the `onResume` task moves it
     * to success or error.
     */
    private lateinit var loadService: LoadService<Any>
    private lateinit var sportRecordAdapter: SportRecordAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var recommendAdapter: SportLibraryActivity.Companion.Adapter
    private lateinit var sportSummaryXtAdapter: SportSummaryXtAdapter

    override fun setViewLayout(): Int {
        return R.layout.activity_sport_data_summary_xt
    }

    override fun initialize() {
        findViewById<View>(R.id.appBar).elevation = 0f
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        transparentStatusBar(true)
        setAppBarTitle(R.string.sport)
        // Registration has to happen before `doExtra` calls `showCallback`, or the lateinit access
        // throws.
        loadService = LoadSir.getDefault().register(this)

        sportRecordAdapter = SportRecordAdapter(this).apply {
            findViewById<RecyclerView>(R.id.sportRecordList).adapter = this
        }
        articleAdapter = ArticleAdapter(null, this, R.layout.item_rv_article).apply {
            findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = this
        }
        recommendAdapter = SportLibraryActivity.Companion.Adapter(this).apply {
            findViewById<RecyclerView>(R.id.recommendSportRecyclerView).adapter = this
        }
        // Besides being installed as the adapter, this adapter is handed its own RecyclerView and
        // the nested scroll view.
        sportSummaryXtAdapter =
            SportSummaryXtAdapter(this, findViewById(R.id.sportSummaryRecyclerView), findViewById(R.id.nestedScrollView))
                .apply {
                    findViewById<RecyclerView>(R.id.sportSummaryRecyclerView).adapter = this
                }
        findViewById<TextView>(R.id.recommendSportSubTitle).text = SpannableStringBuilder().apply {
            append(forString(R.string.recommend_sport_sub_title))
            val color = forColor(R.color.theme)
            val foregroundColorSpan = ForegroundColorSpan(color)
            // `start` is taken after the plain subtitle, so the theme color covers only the
            // check-more text. The `SpannedString` copy fixes the result as immutable text.
            val start = length
            append(forString(R.string.check_more_sport_scheme))
            setSpan(foregroundColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }
    }

    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TextView>(R.id.cardButton1).setOnClickListener {
            // With no ready device this opens manual binding. Otherwise it opens the same
            // evaluation page (24L) that `cardButton2` opens.
            if (!DeviceConfigMMKV.isConnectedDeviceReady()) {
                //绑定设备
                AddNewDeviceActivity.bindNewDeviceManually(this)
            } else {
                //评估
                ShowWebActivity.showEvaluationDetail(this, 24L)
            }
        }
        findViewById<TextView>(R.id.cardButton2).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 24L)
        }
        findViewById<TextView>(R.id.tip).setOnClickListener {
            ShowWebActivity.showEvaluationDetail(this, 25L)
        }
        sportSummaryXtAdapter.setOnItemClickBlock { _, pos, _ ->
            val item = sportSummaryXtAdapter.getItem(pos)
            // A missing `itemData` or `recordTime` gives 0. Each detail branch then swaps any time
            // <= 0 for the current time, so a null record opens today's view with its has-data
            // flag false.
            val recordTime = item.itemData?.recordTime ?: 0L
            // Only the step branch also needs `recordTime != 0` for its flag. The oxygen branch
            // passes the raw nullable time plus a flag that is true only when `orderNum == 1`.
            // Unlisted item types do nothing.
            when (item.itemDict.itemType) {
                "sport_duration" -> SportDataDetailActivity.showContent(
                    this,
                    3,
                    item.itemData != null,
                    if (recordTime <= 0L) System.currentTimeMillis() else recordTime
                )
                "sport_step" -> SportDataDetailActivity.showContent(
                    this,
                    1,
                    item.itemData != null && recordTime != 0L,
                    if (recordTime <= 0L) System.currentTimeMillis() else recordTime
                )
                "sport_distance" -> {
                    SportDataDetailActivity.showContent(
                        this,
                        2,
                        item.itemData != null,
                        if (recordTime <= 0L) System.currentTimeMillis() else recordTime
                    )
                }
                "oxygen_uptake" -> {
                    MaxOxygenUptakeActivity.showContent(
                        this,
                        item.itemData?.recordTime,
                        item.itemDict.orderNum == 1
                    )
                }
                else -> {}
            }
        }
        findViewById<TextView>(R.id.moreSportRecord).setOnClickListener {
            startActivity(Intent(this, SportHistoryActivity::class.java))
        }
        sportRecordAdapter.setOnItemClickBlock { _, pos, _ ->
            val duid = sportRecordAdapter.getItem(pos).duid
            if (duid != null) {
                SportDetailActivity.viewDetail(this, duid)
            }
        }
        findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            ShowWebActivity.showDiscoverHome(this)
        }
        articleAdapter.setOnItemClickBlock { _, pos, _ ->
            val article = articleAdapter.getItem(pos)
            // Content type 0 with a non-empty `articleDuid` opens by id, and content type 1 with a
            // non-empty link loads the URL. Any other type, or an empty field, does nothing.
            if (article.contentType == 0) {
                val duid = article.articleDuid
                if (duid.isNullOrEmpty().not()) {
                    ShowWebActivity.showArticleByDuid(this, duid)
                    return@setOnItemClickBlock
                }
            }
            if (article.contentType == 1) {
                val link = article.link
                if (link.isNullOrEmpty().not()) {
                    ShowWebActivity.loadUrl(
                        this,
                        link,
                        forString(R.string.article_detail)
                    )
                }
            }
        }
        findViewById<TextView>(R.id.moreSport).setOnClickListener {
            // Both this and the subtitle click below need a selected family id, and they silently
            // do nothing when it is null.
            val familyUid = UserConfigMMKV.selectedFamilyId
            if (familyUid != null) {
                SportLibraryActivity.showContentByUid(this, familyUid)
            }
        }
        findViewById<TextView>(R.id.recommendSportSubTitle).setOnClickListener {
            val familyUid = UserConfigMMKV.selectedFamilyId
            if (familyUid != null) {
                HealthPlanActivity.showPlanByUid(this, familyUid)
            }
        }
        recommendAdapter.setOnItemClickBlock { _, position, _ ->
            val sportInfo = recommendAdapter.getItem(position)
            ShowWebActivity.showSportDetail(this, sportInfo.duid)
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume refreshes all sections after the user returns from a detail
        // screen. The second block gets the thrown error, turns it into a toast and shows the
        // error state.
        runTask({
            // All five deferreds are obtained before the first await, so the recommendation
            // request, which is started with `async`, can run while the earlier results are
            // awaited.
            val deferredCard = getHealthRiskCardInfo("SportRecord", this)
            val deferredSummary = getSubModule("SportRecord", this)
            val deferredRecord = getWeeklySportRecord(this)
            val deferredArticle = getModuleArticle("Exercise", this)
            val familyUserId = UserConfigMMKV.selectedFamilyId
            val deferredRecommend = getRecommendSport(familyUserId, this)

            // The card is awaited first, then the summary, records, articles and recommendations,
            // in that order. `tryAwait` yields null when a request fails, so a failed request
            // hides its section instead of reaching the error block.
            deferredCard?.buildWaringCard()
            sportSummaryXtAdapter.setData(deferredSummary?.tryAwait())
            val record = deferredRecord?.tryAwait()
            // Null and empty record lists are treated alike. Both hide the title and the list.
            if (record.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.recordTitleLayout).gone()
                findViewById<RecyclerView>(R.id.sportRecordList).gone()
            } else {
                findViewById<LinearLayout>(R.id.recordTitleLayout).visible()
                findViewById<RecyclerView>(R.id.sportRecordList).visible()
                sportRecordAdapter.setData(record)
            }

            val articleTitleLayout = findViewById<FrameLayout>(R.id.articleTitleLayout)
            val articleRecyclerView = findViewById<RecyclerView>(R.id.articleRecyclerView)
            articleAdapter.apply {
                // The result is passed through `let` even when null, so a missing article result
                // hides the title and list rather than skipping the check.
                deferredArticle?.tryAwait().let {
                    if (it.isNullOrEmpty()) {
                        articleTitleLayout?.gone()
                        articleRecyclerView?.gone()
                    } else {
                        articleTitleLayout?.visible()
                        articleRecyclerView?.visible()
                        setData(it)
                    }
                }
            }

            val recommendSport = deferredRecommend?.tryAwait()
            // Visibility is set before the data. A null list hides the section and skips
            // `setData`, while an empty list hides it but is still set on the adapter.
            setRecommendSportVisible(recommendSport.isNullOrEmpty().not())
            recommendSport?.let {
                recommendAdapter.setData(it)
            }
            // Success is shown only after every section has been processed.
            loadService.showSuccess()
        }, {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getRecommendSport(
        familyUserId: String?,
        scope: CoroutineScope
    ): Deferred<List<SportLibraryItem>>? {
        // Returns null, leaving recommendations hidden, when there is no selected family id or no
        // logged-in user uid.
        val userId = familyUserId ?: return null
        val mainUserId =
            UserConfigMMKV.user?.uid ?: return null
        val params = hashMapOf<String, String>().apply {
            this["familyUserId"] = userId
            this["mainUserId"] = mainUserId
        }
        // Cache mode `REQUEST_NETWORK_FAILED_READ_CACHE` tries the network first and reads the
        // cache only if that fails. The `typeOf(...).javaType` parser type is why
        // `ExperimentalStdlibApi` is opted into.
        return getRequest(
            "/health/sports/recommend",
            params,
            HttpKit.encryptFlag,
            true,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(
            ResultBodyArrayParser<SportLibraryItem>(typeOf<SportLibraryItem>().javaType)
        ).async(scope)
    }

    /**
     * Awaits the card and shows the risk layout only for a non-null result. It then fills the
     * title, subtitle, tip and buttons from the card and the device and user state.
     */
    private suspend fun Deferred<WarningCardInfo?>.buildWaringCard() {
        val card = tryAwait()
        findViewById<ConstraintLayout>(R.id.sportSummaryRiskLayout)
            .visibility = if (card != null) View.VISIBLE else View.GONE
        if (card == null) {
            return
        }
        // Only the first risk entry counts. A null or empty list becomes "0", which falls to the
        // else branch and shows the same text as "1".
        val risk = card.riskList?.firstOrNull() ?: "0"
        findViewById<TextView>(R.id.headTitle).apply {
            text = when (risk) {
                "1" -> forString(R.string.undone)
                "2" -> forString(R.string.exercise_is_not_recommended)
                "3" -> forString(R.string.finish)
                else -> forString(R.string.undone)
            }
            // Risk "3" gets one color and every other value gets the other.
            setTextColor(Color.parseColor(if (risk == "3") "#FF206F00" else "#FFCC410E"))
        }
        findViewById<TextView>(R.id.subTitle).text = card.riskInterpret
        // The "--" placeholder is covered by the info icon span, because `append(text, what,
        // flags)` spans exactly the appended characters.
        findViewById<TextView>(R.id.tip).text = SpannableStringBuilder().apply {
            append(
                "--",
                CenterImageSpan(
                    this@SportDataSummaryXtActivity,
                    R.drawable.ic_info_small
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(forString(R.string.sport_risk_card_tip))
            val themeColor = ResKit.forAttrColor(this@SportDataSummaryXtActivity, R.attr.theme_color)
            val foregroundColorSpan = ForegroundColorSpan(themeColor)
            // Only the evaluate text takes the theme attribute color. The adjust-plan text after
            // it stays plain.
            val start = length
            append(forString(R.string.evaluate_feel_after_sport))
            setSpan(foregroundColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(forString(R.string.to_adjust_sport_plan))
        }.let { SpannedString(it) }
        // Precedence decides the label. A device that is not ready always gives `bind_device`.
        // Otherwise risk "1" or "3" gives `record_sport`, and anything else gives
        // `evaluate_again`. For example, a ready device with risk "2" gives `evaluate_again`.
        val btnText =
            if (DeviceConfigMMKV.isConnectedDeviceReady().not()) R.string.bind_device
            else if (risk == "1" || risk == "3") R.string.record_sport
            else R.string.evaluate_again

        // When `isShowingMyInfo` is false, button 1 is shown only for `evaluate_again`. The early
        // return leaves `cardButton2` with whatever visibility it had before.
        if (!UserConfigMMKV.isShowingMyInfo() && btnText != R.string.evaluate_again) {
            findViewById<TextView>(R.id.cardButton1).gone()
            return
        }

        findViewById<TextView>(R.id.cardButton1).visible()
        findViewById<TextView>(R.id.cardButton1).setText(btnText)
        // Button 2 shows when `isShowingMyInfo` is false or the device is not ready. A ready
        // device while showing own info hides it.
        findViewById<TextView>(R.id.cardButton2)
            .visibility = if (UserConfigMMKV.isShowingMyInfo().not() ||
                DeviceConfigMMKV.isConnectedDeviceReady().not()) View.VISIBLE else View.GONE
    }

    /**
     * One flag drives the subtitle, title layout and list together, so the recommendation section
     * is never partly visible.
     */
    private fun setRecommendSportVisible(visible: Boolean) {
        findViewById<TextView>(R.id.recommendSportSubTitle).visibility =
            if (visible) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.recommendSportTitleLayout)
            .visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.recommendSportRecyclerView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
