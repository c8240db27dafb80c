/*
 * Shows a selected family member's health reports in one list, with a tab bar switching it between
 * monthly, weekly and survey reports, and a daily-report tab that opens a web page instead.
 * initialize creates the three adapters and a LoadSir service on the list, and bindEvent wires the
 * tabs, toolbar and item clicks. doExtra, onResume and a family-switch or upload result reload all
 * three lists; each load shows its own empty state only while its tab is selected. Each survey
 * load also refetches membership info, which rewrites the toolbar title and service tip and adds
 * or removes the weekly and daily tabs. The tab listener and genMemberReportServiceTip share
 * lastTabSelectIndex and vipInfo.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.report

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.HealthMonthlyReport
import com.zenvolix.xintai.entity.HealthReportTotal
import com.zenvolix.xintai.entity.RelationVipEntity
import com.zenvolix.xintai.entity.SurveyReport
import com.zenvolix.xintai.entity.SurveyReportSummary
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.entity.WeekReportItem
import com.zenvolix.xintai.entity.WeekReportSum
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.SurveyReportNoContentCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.forString
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.forAttrColor
import com.jstudio.jkit.invisible
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HealthReportFragment : CommonFragment() {
    /**
     * Position of the last selected monthly, weekly or survey tab; the daily tab never sets it.
     * getUserMemberInfo reselects this tab after inserting or removing tabs, then updates it to
     * the tab's new position.
     */
    private var lastTabSelectIndex = 0
    /**
     * Request code for the family switch screen; onFragmentResult reads a family id and name from
     * its result.
     */
    private val requestCodeX = 444
    /**
     * Request code for the upload screen; a successful result only reloads the lists.
     */
    private val uploadRequestCode = 333

    private lateinit var healthReportAdapter: HealthReportAdapter
    private lateinit var surveyReportAdapter: SurveyReportAdapter
    private lateinit var weekReportAdapter: WeekReportAdapter

    /**
     * Null until getUserMemberInfo finishes, so until then tab switches show no new tip and
     * toUploadReport does nothing.
     */
    private var vipInfo: VipInfoEntity? = null
    /**
     * Registered on the report list, so success and no-content states replace the list area for
     * whichever adapter is attached.
     */
    private lateinit var healthLoadService: LoadService<Any>
    /**
     * Set by doExtra so onResume reloads only after the first load has run.
     */
    private var isLoaded = false

    override fun setViewLayout(): Int = R.layout.fragment_health_report

    /**
     * Starts with the monthly adapter attached, matching tab 0, and customizes the two no-content
     * views LoadSir can show over the list.
     */
    override fun initialize() {
        healthReportAdapter = HealthReportAdapter(supportActivity)
        weekReportAdapter = WeekReportAdapter(supportActivity)
        surveyReportAdapter = SurveyReportAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.reportRecyclerView).adapter =
            healthReportAdapter
        // Registering wraps the list, which must already have its adapter so showSuccess reveals
        // the monthly list.
        healthLoadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.reportRecyclerView))
        // Both empty callbacks are tuned here once and reused by every later showCallback,
        // whichever tab is selected.
        healthLoadService.setCallBack(HealthDataNoContentCallback::class.java) { _: Context, view: View ->
            view.findViewById<LinearLayout>(R.id.noContentLayout)
                .setBackgroundColor(supportActivity.forAttrColor(R.attr.windowBg_2))
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_data)
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_no_health_report_data)
            view.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.generate_report_once_month)
            view.findViewById<TextView>(R.id.nextStep).invisible()
        }
        // The survey empty view carries its own upload button, so a member with no survey reports
        // can still upload from the empty state.
        healthLoadService.setCallBack(SurveyReportNoContentCallback::class.java) { _: Context, view: View ->
            val uploadReportButton = view.findViewById<View>(R.id.uploadReport)
            uploadReportButton.setOnClickListener(HealthReportFragmentInitializeInvokeInlinedOnClickClosure2x1(this))
        }
    }

    companion object {
        /**
         * Binds monthly report rows; the lock flag and the click handler in bindEvent both read
         * isUnlock.
         */
        class HealthReportAdapter(context: Context) :
            ListAdapter<HealthMonthlyReport>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_report
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: HealthMonthlyReport
            ) {
                // Covers cycle through three images by position, so position 4 gets index 1, the
                // second cover.
                holder.containerView.findViewById<ShapeableImageView>(R.id.healthReportItemImg)
                    .setImageResource(healthReportCovers[position % 3])
                holder.containerView.findViewById<TextView>(R.id.healthReportItemTitle).text =
                    entity.date.healthReportTitle()
                holder.containerView.findViewById<TextView>(R.id.healthReportItemDesc).text =
                    entity.date.healthReportDate()
                holder.containerView.findViewById<TextView>(R.id.lockFlag).run {
                    // The flag shows only when isUnlock is exactly 1; null or any other value
                    // hides it.
                    visibility = if (entity.isUnlock != null && entity.isUnlock == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        /**
         * Expects a yyyy-MM string: substring(5) skips the four-digit year and dash, so a month
         * part of 07 becomes 7 and fills the format placeholder.
         */
        private fun String.healthReportTitle(): String = String.format(
            forString(R.string.health_month_report),
            this.substring(5).toInt()
        )

        /**
         * Builds a range from the first to the last day of the given month.
         */
        private fun String.healthReportDate(): String {
            val calendar = Calendar.getInstance().apply {
                // The calendar starts from the stamp parsed with the yyyy-MM pattern, and its day
                // is then moved to the month's actual maximum, so a 30-day month ends on day 30
                // and February follows leap years.
                timeInMillis = changeTimeToStamp(this@healthReportDate, "yyyy-MM")
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }
            // The start day is not computed: it is the input string with -01 appended.
            return "${forString(R.string.report_time)}: $this-01 ~ ${
                calendar.timeInMillis.toPatternString(
                    "yyyy-MM-dd"
                )
            }"
        }

        /**
         * Three entries, matching the % 3 used by HealthReportAdapter.
         */
        private val healthReportCovers: ArrayList<Int> =
            arrayListOf(
                R.mipmap.img_health_report_cover1,
                R.mipmap.img_health_report_cover2,
                R.mipmap.img_health_report_cover3
            )

        /**
         * Binds survey rows: the title is fixed, the date is trimmed and one of two marks shows
         * the analysis state.
         */
        class SurveyReportAdapter(context: Context) :
            ListAdapter<SurveyReport>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_survey_report
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: SurveyReport
            ) {
                holder.containerView.findViewById<TextView>(R.id.surveyReportItemTitle)
                    .setText(R.string.survey_report)
                val originString = entity.uploadTime
                // The fallback length of 3 only matters when uploadTime is null, and that case
                // prints an empty string anyway.
                val length = originString?.length ?: 3
                // Drops the last three characters of uploadTime, so a time ending in a seconds
                // field such as :ss loses that part.
                holder.containerView.findViewById<TextView>(R.id.surveyReportItemDate).text =
                    "${
                        forString(R.string.report_time)
                    }: ${
                        originString?.removeRange(length - 3, length) ?: ""
                    }"
                // Only 0 counts as awaiting analysis; any other value, null included, shows the
                // expert-analyzed mark.
                if (entity.isInterpret == 0) {
                    holder.containerView.findViewById<TextView>(R.id.tobeAnalyzeMark).visible()
                    holder.containerView.findViewById<TextView>(R.id.expertAnalyzedMark).invisible()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.tobeAnalyzeMark).invisible()
                    holder.containerView.findViewById<TextView>(R.id.expertAnalyzedMark).visible()
                }
            }
        }

        /**
         * Reuses the monthly row layout with a single cover, a fixed title and the item's start
         * and end strings as the range.
         */
        class WeekReportAdapter(context: Context) :
            ListAdapter<WeekReportItem>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_report
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: WeekReportItem
            ) {
                holder.containerView.findViewById<ShapeableImageView>(R.id.healthReportItemImg)
                    .setImageResource(R.mipmap.img_health_week_report_cover1)
                holder.containerView.findViewById<TextView>(R.id.healthReportItemTitle).text =
                    "健康周报"
                holder.containerView.findViewById<TextView>(R.id.healthReportItemDesc).text =
                    "报告时间: ${entity.formatStartStr} ~ ${entity.formatEndStr}"
                // Weekly reports are never shown as locked.
                holder.containerView.findViewById<TextView>(R.id.lockFlag).let {
                    it.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Wires the toolbar, the upload link, the tab bar and item clicks for all three adapters.
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressedSupport() }
        // Opens the family switch list, whose result is handled in onFragmentResult under
        // requestCodeX.
        requireView().findViewById<TextView>(R.id.collapseAppBarRightText)
            .setOnClickListener { startForResult(FamilySwitchListFragment(), requestCodeX) }
        requireView().findViewById<TextView>(R.id.uploadSurveyReport)
            .setOnClickListener { this.toUploadReport() }
        // Swaps the adapter on the shared list and sets the service tip for the chosen tab.
        requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
            .addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Tabs are matched by their text, not position, because getUserMemberInfo
                        // inserts and removes tabs and so shifts positions.
                        if ("${tab.text}" == forString(R.string.health_report)) {
                            lastTabSelectIndex = tab.position
                            // Type 0 asks genMemberReportServiceTip for the monthly tip; nothing
                            // changes if membership info has not arrived.
                            vipInfo?.run {
                                genMemberReportServiceTip(
                                    0,
                                    vipType,
                                    repostInterpretNumber
                                )
                            }
                            requireView().findViewById<RecyclerView>(R.id.reportRecyclerView).adapter =
                                healthReportAdapter
                            // The adapter's items are already loaded, so the empty state is
                            // decided locally with no request.
                            if (healthReportAdapter.itemCount > 0) {
                                healthLoadService.showSuccess()
                            } else {
                                healthLoadService.showCallback(HealthDataNoContentCallback::class.java)
                            }
                        } else if ("${tab.text}" == forString(R.string.health_daily_report)) {
                            // The daily tab only opens a web page; the list, tip and
                            // lastTabSelectIndex keep their previous state.
                            ShowWebActivity.loadUrl(
                                supportActivity,
                                "https://m-reports.example/#/pages/dailyReport/list"
                            )
                        } else if ("${tab.text}" == forString(R.string.health_weekly_report)) {
                            lastTabSelectIndex = tab.position
                            vipInfo?.run {
                                // Type 2 is the weekly tip, which does not depend on membership.
                                genMemberReportServiceTip(
                                    2,
                                    vipType,
                                    repostInterpretNumber
                                )
                            }
                            requireView().findViewById<RecyclerView>(R.id.reportRecyclerView).adapter =
                                weekReportAdapter
                            if (weekReportAdapter.itemCount > 0) {
                                healthLoadService.showSuccess()
                            } else {
                                healthLoadService.showCallback(HealthDataNoContentCallback::class.java)
                            }
                        } else if ("${tab.text}" == forString(R.string.survey_report)) {
                            lastTabSelectIndex = tab.position
                            vipInfo?.run {
                                // Type 1 is the survey tip, which also shows the survey adapter's
                                // item count.
                                genMemberReportServiceTip(
                                    1,
                                    vipType,
                                    repostInterpretNumber
                                )
                            }
                            requireView().findViewById<RecyclerView>(R.id.reportRecyclerView).adapter =
                                surveyReportAdapter
                            if (surveyReportAdapter.itemCount > 0) {
                                healthLoadService.showSuccess()
                            } else {
                                // Survey uses its own empty view, the one with the upload button.
                                healthLoadService.showCallback(SurveyReportNoContentCallback::class.java)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }
                })

        // Locked monthly reports lead to a payment page for that month; unlocked ones open the
        // report for the selected family id, which must be set.
        healthReportAdapter.setOnItemClickBlock { _, position, _ ->
            val entity = healthReportAdapter.getItem(position)
            if (entity.isUnlock == null || entity.isUnlock != 1) {
                ShowRechargeActivity.loadPayMonthReport(supportActivity, entity.date)
            } else {
                ShowWebActivity.showHealthMonthlyReport(
                    supportActivity,
                    entity.date,
                    UserConfigMMKV.selectedFamilyId!!
                )
            }
        }

        // Weekly reports are opened by their start string alone.
        weekReportAdapter.setOnItemClickBlock { _, position, _ ->
            val entity = weekReportAdapter.getItem(position)

            ShowWebActivity.showHealthWeeklyReport(
                supportActivity,
                entity.formatStartStr
            )
        }

        // Rows without a duid do nothing; otherwise the result screen receives it under arg1.
        surveyReportAdapter.setOnItemClickBlock { _, position, _ ->
            val uploadId = surveyReportAdapter.getItem(position).duid
            uploadId?.let {
                start(ReportInterpretResultFragment::class.java.newInstance().apply {
                    arguments = bundleOf("arg1" to uploadId)
                })
            }
        }
    }

    /**
     * First load of all three lists; the survey load also triggers the membership fetch.
     */
    override fun doExtra() {
        getHealthReportList()
        getSurveyReportList()
        getWeekReportList()
        // From here on each onResume reloads the lists.
        isLoaded = true
    }

    /**
     * Runs on the main thread because getUserMemberInfo reads the selected tab and edits views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMembershipStatusChanged(event: RefreshMembershipStatus) {
        getUserMemberInfo()
    }

    /**
     * Both family switch and upload results reload every list, but only a family switch also
     * changes the stored family and the title.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if ((requestCode == requestCodeX || requestCode == uploadRequestCode) && resultCode == Activity.RESULT_OK) {
            // Stores the family id from arg1 before the reload below, because each list request
            // reads selectedFamilyId.
            if (requestCode == requestCodeX) {
                // 重置选中用户
                data?.let { bundle ->
                    bundle.getString("arg1")?.let { UserConfigMMKV.setCurrentFamilyId(it) }
                }
                // When the stored selection is the user's own info the title says myself;
                // otherwise it uses the name from arg2 or an empty string.
                val familyName = if (UserConfigMMKV.isShowingMyInfo()) {
                    forString(R.string.myself)
                } else {
                    data?.getString("arg2") ?: ""
                }
                requireView().findViewById<TextView>(R.id.toolbarTitle).text =
                    String.format(forString(R.string.report_for_someone), familyName)
            }
            //刷新数据
            getHealthReportList()
            // The survey reload also refetches membership info, which may rewrite the title set
            // just above.
            getSurveyReportList()
            getWeekReportList()
        }
    }

    /**
     * Loads monthly reports for the selected family member on behalf of the logged-in user.
     */
    private fun getHealthReportList() {
        runTask({
            // With no logged-in user or no selected family member the task returns without a
            // request, leaving the adapter as it was.
            val user = UserConfigMMKV.user ?: return@runTask
            val currentUid = UserConfigMMKV.selectedFamilyId ?: return@runTask
            val params = HashMap<String, Any>().apply {
                put("familyUserId", currentUid)
                put("mainUserId", user.uid)
            }
            // Requests the network first and falls back to the cache only if that fails.
            val data = getRequest(
                "/health/report/month/list",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<HealthReportTotal>(typeOf<HealthReportTotal>().javaType))
                .await()
            // Adapter data is replaced even when another tab is showing, so switching later shows
            // current items.
            healthReportAdapter.setData(data.monthListVos.toMutableList())
            // The empty state is only touched while the monthly tab, always at position 0, is
            // selected.
            if (requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                    .selectedTabPosition == 0
            ) {
                if (healthReportAdapter.itemCount > 0) {
                    healthLoadService.showSuccess()
                } else {
                    healthLoadService.showCallback(HealthDataNoContentCallback::class.java)
                }
            }
        })
    }

    /**
     * Loads the first 50 survey reports for the selected family member, then refetches membership
     * info.
     */
    private fun getSurveyReportList() {
        runTask(
            {
                val uid = UserConfigMMKV.selectedFamilyId ?: return@runTask
                val params = HashMap<String, Any>().apply {
                    put("pageNum", 1)
                    put("pageSize", 50)
                    put("uid", uid)
                }
                val data = getRequest(
                    "/check/report/page",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<SurveyReportSummary>(typeOf<SurveyReportSummary>().javaType))
                    .await()
                // Records are shown in reverse of the order the server sends.
                surveyReportAdapter.setData(data.records.reversed().toMutableList())
                requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                    .also {
                        // The survey tab is always last, so any other selection leaves the list
                        // state alone.
                        if (it.selectedTabPosition != it.tabCount - 1) return@runTask
                    }
                if (surveyReportAdapter.itemCount > 0) {
                    healthLoadService.showSuccess()
                } else {
                    healthLoadService.showCallback(SurveyReportNoContentCallback::class.java)
                }
            },
            null,
            { showProgressDialog(R.string.loading) },
            {
                // Runs after the request, so membership info, the tip and the tab set are
                // refreshed after each survey load.
                dismissProgressDialog()
                getUserMemberInfo()
            }
        )
    }

    /**
     * Loads the first 50 weekly reports for the selected family member.
     */
    private fun getWeekReportList() {
        runTask({
            val currentUid = UserConfigMMKV.selectedFamilyId ?: return@runTask
            val params = HashMap<String, Any>().apply {
                put("pageNum", 1)
                put("pageSize", 50)
                put("uid", currentUid)
            }
            val data = getRequest(
                "/xintai-health-week-report/getHealthWeekReportList",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<WeekReportSum>(typeOf<WeekReportSum>().javaType))
                .await()
            // A null records list is shown as empty rather than skipped, so old items are cleared.
            weekReportAdapter.setData((data.records ?: listOf()).toMutableList())
            // Position 1 is where getUserMemberInfo inserts the weekly tab.
            if (requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                    .selectedTabPosition == 1
            ) {
                if (weekReportAdapter.itemCount > 0) {
                    healthLoadService.showSuccess()
                } else {
                    healthLoadService.showCallback(HealthDataNoContentCallback::class.java)
                }
            }
        })
    }

    /**
     * Fetches membership info for the selected family member, then updates the tip, the toolbar
     * title and which tabs exist.
     */
    private fun getUserMemberInfo() {
        runTask(lifecycleScope) {
            // The selected family id goes into the path, and a null id becomes part of the path
            // text.
            vipInfo = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
                HashMap(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                .await()

            // Everything below reads fields of the new info and runs only when a body came back.
            vipInfo?.run {
                val selectedIndex =
                    requireView().findViewById<TabLayout>(R.id.healthReportTabLayout).selectedTabPosition
                // tab 0 is the monthly report, tab 1 the weekly report, the rest the survey report
                genMemberReportServiceTip(
                    if (selectedIndex == 0) 0 else if (selectedIndex == 1) 2 else 1,
                    vipType,
                    repostInterpretNumber
                )
                // The name comes from the stored own-info flag, then the member's userName, and
                // only when that is empty from a second request for the user's relations.
                val name = if (UserConfigMMKV.isShowingMyInfo()) {
                    forString(R.string.myself)
                } else if (userName.isNullOrEmpty()) {
                    val relationResp = getRequest(
                        "/vip/device/switch/friends/${UserConfigMMKV.user?.uid}",
                        HashMap(),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyArrayParser<RelationVipEntity>(typeOf<RelationVipEntity>().javaType))
                        .await()
                    // Uses the relation whose uid matches the selected member, preferring its
                    // nickName over its relation label; with no match the name is null.
                    relationResp.firstOrNull { it.uid == UserConfigMMKV.selectedFamilyId }
                        ?.run { nickName ?: relation }
                } else {
                    userName
                }
                requireView().findViewById<TextView>(R.id.toolbarTitle).text =
                    String.format(forString(R.string.report_for_someone), name)
                // The tab object is captured before any insertion so it can be reselected after
                // its position shifts.
                val lastTab = requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                    .getTabAt(lastTabSelectIndex)
                // Inserts the weekly tab at position 1 unless it is already there; with tabs
                // monthly and survey and lastTabSelectIndex 1, survey moves to 2.
                if (requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                        .getTabAt(1)?.text != forString(R.string.health_weekly_report)
                ) {
                    val newTab =
                        requireView().findViewById<TabLayout>(R.id.healthReportTabLayout).newTab()
                    newTab.setText(R.string.health_weekly_report)
                    requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.healthReportTabLayout)
                        .addTab(newTab, 1)
                }
                // A doctor uid adds the daily tab at position 2 if only three tabs exist, putting
                // survey last at 3.
                if (vipInfo?.doctorUid != null && requireView().findViewById<TabLayout>(R.id.healthReportTabLayout).tabCount == 3) {
                    val newTab =
                        requireView().findViewById<TabLayout>(R.id.healthReportTabLayout).newTab()
                    newTab.setText(R.string.health_daily_report)
                    requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                        .addTab(newTab, 2)
                }
                // With no doctor uid a fourth tab means the daily tab is present at 2, so it is
                // removed and survey returns to 2.
                if (vipInfo?.doctorUid.isNullOrEmpty() && requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                        .tabCount == 4
                ) {
                    requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                        .removeTabAt(2)
                }
                // Reselecting fires the tab listener, which reattaches the adapter and tip for
                // that tab.
                requireView().findViewById<TabLayout>(R.id.healthReportTabLayout)
                    .selectTab(lastTab)
                // Records the tab's new position; in the example above the survey tab now reports
                // 2.
                lastTab?.let { lastTabSelectIndex = it.position }
            }
        }
    }

    /**
     * Opens upload only while the member has interpretation uses left; at zero or null it opens
     * the survey payment page, and before membership info loads it does nothing.
     */
    internal fun toUploadReport() {
        vipInfo?.run {
            // The elvis binds tighter than the comparison, so a null count is treated as 0.
            if (this.repostInterpretNumber ?: 0 > 0) {
                startForResult(UploadReportFragment(), uploadRequestCode)
            } else {
                ShowRechargeActivity.loadPaySurveyReport(supportActivity)
            }
        }
    }

    /**
     * Reloads all three lists on each return to the fragment after the first load.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoaded) return
        getHealthReportList()
        getSurveyReportList()
        getWeekReportList()
    }

    /**
     * Sets the tip above the list; reportType 0 is monthly, 1 survey and 2 weekly.
     */
    private fun genMemberReportServiceTip(
        reportType: Int,
        vipType: Int?,
        times: Int?
    ) {
        // Conditions are checked in order and the first match wins; any other reportType clears
        // the tip.
        requireView().findViewById<TextView>(R.id.reportServeTip).text = when {
            reportType == 2 -> {
                "每周一凌晨3点更新健康周报"
            }

            // The four survey branches cover every mix of vipType 3 or not with a positive count
            // or not.
            reportType == 1 && vipType != 3 && (times == null || times <= 0) -> {
                forString(R.string.tip_vip_report_analyze_service)
            }

            reportType == 1 && vipType != 3 && times != null && times > 0 -> {
                forString(R.string.tip_upload_times_no_member)
            }

            // For vipType 3 with 2 uses left the tip shows the survey item count and 2.
            reportType == 1 && vipType == 3 && times != null && times > 0 -> {
                String.format(
                    forString(R.string.tip_vip_upload_times),
                    surveyReportAdapter.itemCount,
                    times
                )
            }

            reportType == 1 && vipType == 3 && (times == null || times <= 0) -> {
                String.format(
                    forString(R.string.tip_vip_upload_times_zero),
                    surveyReportAdapter.itemCount
                )
            }

            // vipTypes 1, 2 and 3 share the unlock tip for monthly reports.
            reportType == 0 && (vipType == 1 || vipType == 2 || vipType == 3) -> {
                forString(R.string.tip_unlock_report_monthly)
            }

            // Any other vipType, null included, gets the tip explaining how to read reports.
            reportType == 0 && (vipType != 1 && vipType != 2 && vipType != 3) -> {
                forString(R.string.tip_method_read_report)
            }

            else -> ""
        }
    }
}
