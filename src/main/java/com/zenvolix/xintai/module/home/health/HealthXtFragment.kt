/*
 * Hosts the health tab of the home screen: a collapsing header naming the family member being
 * viewed, two grids of function shortcuts, a list of relatives to switch between, and an embedded
 * H5 page that follows the selected tab. The selected family id in UserConfigMMKV is the shared
 * state. Changing it from the relatives list fires a LiveData observer, which refreshes the header
 * and reloads the page. Shortcut clicks are dispatched by the title string resource of each item.
 * Doctor-related shortcuts first ask the server whether a doctor is bound. The WebView is set up
 * in initialize, wired in bindEvent, loaded in doExtra, and paused, resumed and destroyed with the
 * fragment's view lifecycle.
 */
package com.zenvolix.xintai.module.home.health

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.entity.DoctorChat
import com.zenvolix.xintai.entity.DynamicCardInfo
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.questionnaire.CVDIntroActivity
import com.zenvolix.xintai.module.cvd.CVDResultActivity
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.h5.BaseJsInterface
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.h5.ShowWebFragment
import com.zenvolix.xintai.module.h5.setCurrentPage
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.home.listenDeviceState
import com.zenvolix.xintai.module.home.main.HomeXtFragment
import com.zenvolix.xintai.module.home.personal.ChooseBindingMgrTypeDialog
import com.zenvolix.xintai.module.home.personal.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.module.report.HealthReportActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.NestedScrollWebView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HealthXtFragment : CommonFragment() {

    /**
     * Backs the first shortcut grid; only its position 0 shows the unread-message badge that
     * getUnReadyMsgCount fills in.
     */
    private lateinit var adapter: FunctionAdapter2
    private lateinit var adapter2: FunctionAdapter2
    /**
     * Fed from the Room relatives table, so the list updates on its own whenever that table
     * changes.
     */
    private lateinit var relativeAdapter: HomeXtFragment.Companion.HomeRelativeAdapter

    var dynamicBoxList: List<DynamicCardInfo>? = null

    /**
     * True when the selected family id is the logged-in user's own uid. When both are null the
     * comparison is null == null, so it is also true.
     */
    private fun isShowingMyInfo(): Boolean {
        return UserConfigMMKV.user?.uid == UserConfigMMKV.selectedFamilyId
    }

    override fun initialize() {
        LifecycleBus(this)

        relativeAdapter = HomeXtFragment.Companion.HomeRelativeAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.healthRelativeList).adapter =
            relativeAdapter

        // JavaScript must be on for the "basic" interface added below to be callable from the
        // page; mixed content is refused and zoom is off.
        with(requireView().findViewById<NestedScrollWebView>(R.id.webView).settings) {
            allowFileAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setGeolocationEnabled(true)
            setSupportZoom(false)
        }

        // Runs after the settings block so the force-dark choice applies to the same WebSettings
        // the page loads with.
        switchMode()
        with(requireView().findViewById<NestedScrollWebView>(R.id.webView)) {
            // The page calls into this object under the name "basic"; its callback reloads the
            // health page through loadPageContent.
            addJavascriptInterface(
                BaseJsInterface(supportActivity) {
                    loadPageContent(this@HealthXtFragment)
                }, "basic"
            )
        }

        adapter = FunctionAdapter2(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.xtFunctionRecyclerView).adapter = adapter
        // The list is mutable so one entry can be removed. In the preview build the list is [cvd,
        // report_analyse, order_plan]; removeAt(1) leaves [cvd, order_plan].
        with(getHealthFunctionList()) {
            if (SplashScreenActivity.isPreviewingVersion()) removeAt(1)
            adapter.setData(this)
        }

        adapter2 = FunctionAdapter2(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.xtFunctionRecyclerView2).adapter = adapter2
        adapter2.setData(getHealthFunctionList2())
    }

    override fun bindEvent() {

        // The small header name shows only when the bar is fully collapsed. With a
        // totalScrollRange of 300, an offset of -300 shows it and -299 hides it.
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, i ->
                requireView().findViewById<TextView>(R.id.memberName).isVisible =
                    abs(i) == requireView().findViewById<AppBarLayout>(R.id.appBar).totalScrollRange
            })

        requireView().findViewById<TextView>(R.id.healthMemberName).setOnClickListener {
            expandCollapseList()
        }
        requireView().findViewById<ImageView>(R.id.healthExpandRelativeList).setOnClickListener {
            expandCollapseList()
        }

        // An entry with no familyUserId opens the relatives manager instead of switching member.
        // Picking the member already selected skips the write, so no refresh is triggered, and
        // only toggles the list shut.
        relativeAdapter.setOnItemClickBlock { _, pos, _ ->
            val member = relativeAdapter.getItem(pos)
            if (member.familyUserId.isNullOrEmpty()) {
                RelativesManagerActivity.showList(supportActivity)
            } else {
                // 切换家庭成员id
                if (member.familyUserId != UserConfigMMKV.selectedFamilyId) {
                    UserConfigMMKV.setCurrentFamilyId(member.familyUserId!!)
                }
                expandCollapseList()
            }
        }
        // Every change of the selected member lands here: rows are redrawn so the selection mark
        // moves, and the header names and H5 page are reloaded.
        UserConfigMMKV.getLiveSelectedFamilyId().observe(this) {
            relativeAdapter.notifyDataSetChanged()
            fetchContent()
        }

        AppDatabase.obtain().relativeDao().getRelatives()
            .observe(this) {
                relativeAdapter.setData(it)
            }


        // Main-frame load failures swap in the local error page. Failures of sub-resources such as
        // images or scripts fall through to the default handling. SSL errors are left to the base
        // class.
        requireView().findViewById<NestedScrollWebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // 处理加载页面失败的异常
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (null != request && request.isForMainFrame && null != error) {
                    view?.loadUrl(ShowWebFragment.DEFAULT_ERROR_PAGE_PATH)
                    return
                }
                super.onReceivedError(view, request, error)
            }
        }
        // Returning true consumes the long press, so the WebView shows no text-selection or
        // context menu.
        requireView().findViewById<NestedScrollWebView>(R.id.webView).setOnLongClickListener {
            // 屏蔽 WebView 长按
            return@setOnLongClickListener true
        }
        // Items are matched by their title resource (Triple.first), so the branches keep working
        // whichever list variant or order is in use.
        adapter.setOnItemClickBlock { _, pos, _ ->
            when (adapter.getItem(pos).first) {
                // Whether a CVD result is held on the host activity decides the target. No value,
                // or a host that is not HomeXtActivity, opens the intro questionnaire; otherwise
                // the stored result screen opens.
                R.string.cvd ->
                    (supportActivity as? HomeXtActivity)?.liveCvdResult?.value
                        .let {
                            if (it == null)
                                startActivity(
                                    Intent(
                                        supportActivity,
                                        CVDIntroActivity::class.java
                                    )
                                )
                            else
                                CVDResultActivity.showResult(supportActivity)
                        }

                R.string.doctor_communication -> toHealthSteWard()
                R.string.health_housekeeper -> ShowWebActivity.showOnlineService(
                    supportActivity
                )
                R.string.health_portrait -> ShowWebActivity.showHealthPortrait(supportActivity)
                R.string.order_plan -> ShowWebActivity.loadUrl(
                    supportActivity,
                    "https://m-health.example/#/pages/medical/index"
                )
                R.string.question_evaluate -> startActivity(
                    Intent(
                        supportActivity,
                        EvaluationActivity::class.java
                    )
                )
                // Nothing happens when no family member is selected, since the report is loaded
                // per member id.
                R.string.report_analyse -> {
                    UserConfigMMKV.selectedFamilyId?.let {
                        HealthReportActivity.loadReport(
                            supportActivity,
                            it
                        )
                    }
                }
                R.string.service_communication -> ShowWebActivity.showOnlineService(supportActivity)
            }
        }
        // Handles the second grid. order_plan and report_analyse behave as they do in the first
        // grid.
        adapter2.setOnItemClickBlock { _, pos, _ ->
            when (adapter2.getItem(pos).first) {

                R.string.health_document -> startActivity(
                    Intent(
                        supportActivity,
                        HealthDocumentActivity::class.java
                    )
                )
                R.string.order_plan -> ShowWebActivity.loadUrl(
                    supportActivity,
                    "https://m-health.example/#/pages/medical/index"
                )
                R.string.report_analyse -> {
                    UserConfigMMKV.selectedFamilyId?.let {
                        HealthReportActivity.loadReport(
                            supportActivity,
                            it
                        )
                    }
                }
                R.string.report_identify -> ShowWebActivity.showReportIdeList(supportActivity)
                R.string.tcm_tongue -> ShowWebActivity.showTongueList(supportActivity)
            }
        }
        requireView().findViewById<ShapeableImageView>(R.id.homeDevice).setOnClickListener {
            onClickDeviceIcon()
        }
        // Tab positions are zero-based while the page index is one-based: tab 0 selects page 1.
        requireView().findViewById<TabLayout>(R.id.xtHealthTabLayout).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    with(requireView().findViewById<NestedScrollWebView>(R.id.webView)) {
                        setCurrentPage(tab.position + 1)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
    }

    override fun doExtra() {
        // Binds the loading spinner, syncing spinner and device icon to the connection state of
        // the device.
        listenDeviceState(
            requireView().findViewById<ProgressBar>(R.id.homeDeviceLoading),
            requireView().findViewById<ProgressBar>(R.id.homeDeviceSyncing),
            requireView().findViewById<ShapeableImageView>(R.id.homeDevice)
        )

        // Loads the header and page for whoever is selected at start-up. Later reloads come from
        // the family-id observer, the membership event and onResume.
        fetchContent()

        getUnReadyMsgCount()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun toHealthSteWard(): Job {
        // Reads the VIP info of the selected member with network first and the cache as fallback.
        // Unlike the conversation query below, it uses await, so a failure ends the task rather
        // than yielding null.
        return lifecycleScope.runTask {
            val vipInfoEntity =
                getRequest(
                    "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
                    HashMap(),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                    .await()
            // With no bound doctor, a frameless chooser lets the user scan or take the default
            // doctor. The chat is not opened in that case.
            if (!vipInfoEntity.hasBindDoctor) {
                val dialog = ChooseBindingMgrTypeDialog()
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                dialog.scanBlock = HealthXtFragmentScanAction(this@HealthXtFragment)
                dialog.defMgrBlock = HealthXtFragmentBindAction(this@HealthXtFragment)
                dialog.show(parentFragmentManager, null)
                return@runTask
            }
            val chatBody = HashMap<String, Any?>().apply {
                put("commentTarget", 1)
                put("sendUid", UserConfigMMKV.selectedFamilyId)
            }
            // tryAwait yields null on failure, which the check below treats as a total of 0.
            val dataEntity = getRequest("/userMessage/queryUserConversationList", chatBody)
                .toParser(ResultBodyDataParser<DoctorChat>(typeOf<DoctorChat>().javaType))
                .tryAwait()
            // A total of 0 or 1 conversation opens the single chat with the bound doctor; 2 or
            // more opens the conversation list.
            if ((dataEntity?.total ?: 0) <= 1) {
                ShowWebActivity.showDoctorChat(supportActivity, vipInfoEntity.doctorUid)
            } else {
                ShowWebActivity.showDoctorChatList(supportActivity, vipInfoEntity.doctorUid)
            }
        }
    }

    /**
     * 为未绑定家庭医生的用户绑定默认医生
     */
    internal fun bindDefaultDoctor() {
        // The fully qualified name calls the package-level bindDefaultDoctor. Inside this member
        // an unqualified call would resolve to the member itself and recurse. The two lambdas show
        // the progress dialog and then dismiss it.
        runTask(this, { com.zenvolix.xintai.module.home.health.bindDefaultDoctor() },
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    /**
     * Delivered on the main thread, so loadPageContent can touch the WebView directly; the page is
     * reloaded so it picks up the new membership state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMembershipStatusChanged(event: RefreshMembershipStatus) {
        loadPageContent(this)
    }

    override fun setViewLayout(): Int = R.layout.fragment_health

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The safe call does nothing when the host is not HomeXtActivity.
        with(supportActivity as? HomeXtActivity) {
            this?.setStatusBarColor(R.attr.windowBg_1)
        }
    }

    /**
     * 可自动更新的 WebView 可以直接通过 WebSettingsCompat.setForceDark() 开启暗黑模式
     */
    private fun switchMode() {
        // On WebViews without FORCE_DARK support nothing is set. Night mode "no" or "undefined"
        // forces dark off, "yes" forces it on, and any other value leaves it unchanged.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            when (supportActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    WebSettingsCompat.setForceDark(
                        requireView().findViewById<NestedScrollWebView>(R.id.webView).settings,
                        WebSettingsCompat.FORCE_DARK_OFF
                    )
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(
                        requireView().findViewById<NestedScrollWebView>(R.id.webView).settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            }
        }
    }

    private fun fetchContent() {
        lifecycleScope.runTask {
            // For the user's own profile the names come from the stored user. For a relative they
            // come from the Room row, and a missing row leaves the previous names in place.
            if (isShowingMyInfo()) {
                val user = UserConfigMMKV.user ?: return@runTask
                requireView().findViewById<TextView>(R.id.healthMemberName).text = user.nickName
                requireView().findViewById<TextView>(R.id.memberName).text = user.nickName
                requireView().findViewById<TextView>(R.id.memberName).setText(R.string.health_tab)
            } else {
                val dao = AppDatabase.obtain().relativeDao()
                // A null selection ends the task before any database lookup.
                val familyId = UserConfigMMKV.selectedFamilyId ?: return@runTask
                val relative = dao.getRelative(familyId)
                if (null != relative) {
                    requireView().findViewById<TextView>(R.id.healthMemberName).text =
                        relative.nickName
                    requireView().findViewById<TextView>(R.id.memberName).text =
                        relative.nickName
                }
                requireView().findViewById<TextView>(R.id.memberName).setText(R.string.health_tab)
            }
        }

        // Runs right after the header task is launched, not after it finishes, so the page load
        // does not wait for the database.
        loadPageContent(this@HealthXtFragment)

        requireView().findViewById<FrameLayout>(R.id.homeDeviceLayout).apply {
            // INVISIBLE rather than GONE keeps the header layout the same size while the device
            // icon is hidden for relatives.
            visibility = if (!isShowingMyInfo()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Declared here but never assigned in this class.
     */
    var autoSwitchContent: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    private fun getUnReadyMsgCount() {
        // The preview build skips both requests, leaving the badge count at its default of 0.
        if (SplashScreenActivity.isPreviewingVersion()) return

        lifecycleScope.runTask {
            // Unlike toHealthSteWard, this uses the logged-in user's own uid rather than the
            // selected member, so the badge reflects the account holder's messages.
            val vipInfoEntity = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.user?.uid}",
                HashMap(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                .await()
            // 未绑定医生时不查询未读消息
            adapter.unreadCount = if (vipInfoEntity.doctorUid.isNullOrEmpty()) {
                0
            } else {
                getRequest(
                    "/userMessage/countUnReadMessage",
                    hashMapOf("sendUid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<Int>(typeOf<Int>().javaType))
                    .await()
            }
            // Only position 0 draws the badge, so refreshing that one row is enough to show the
            // new count.
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * 展开/收起亲友列表
     */
    private fun expandCollapseList(animate: Boolean = true) {
        // The arrow's selected flag is read before it is flipped. When collapsed (false), the list
        // is made visible and the arrow turns to 180°; the next call hides the list and turns it
        // back to 0°.
        val arrow = requireView().findViewById<ImageView>(R.id.healthExpandRelativeList)
        if (animate) {
            // Animates the layout change of the whole health layout, so views below the list slide
            // instead of jumping.
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.healthLayout))
        }
        // The arrow's selected state is the expanded flag, as on the home screen.
        arrow.animate().setDuration(200).rotation(if (arrow.isSelected) 0f else 180f)
        requireView().findViewById<RecyclerView>(R.id.healthRelativeList).isVisible = !arrow.isSelected
        arrow.isSelected = !arrow.isSelected
    }

    private fun onClickDeviceIcon() {
        // Without a ready connected device the tap opens the device screen. Only a ready device
        // reaches the shared icon handler.
        if (!DeviceConfigMMKV.isConnectedDeviceReady()) {
            startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
            return
        }

        DeviceLogic.onClickDeviceIconInHealthX(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the badge each time the fragment is shown again, because a hidden fragment
        // gets no onResume.
        if (!hidden) {
            getUnReadyMsgCount()
        }
    }

    /**
     * Marks whether the fragment has already been resumed once, so the first resume is told apart
     * from later ones.
     */
    private var isLoaded = false

    /**
     * Resumes the WebView, paired with onPause below. The first resume only sets isLoaded. Later
     * resumes reload the page, wait 500 ms so the reload can start, then send the current tab
     * again as a one-based page, so tab 2 is sent as 3.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<NestedScrollWebView>(R.id.webView).onResume()
        getUnReadyMsgCount()
        if (!isLoaded) {
            isLoaded = true
        } else {
            lifecycleScope.runTask {
                requireView().findViewById<NestedScrollWebView>(R.id.webView).reload()
                delay(500)
                requireView().findViewById<NestedScrollWebView>(R.id.webView).setCurrentPage(
                    requireView().findViewById<TabLayout>(R.id.xtHealthTabLayout).selectedTabPosition + 1
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<NestedScrollWebView>(R.id.webView).onPause()
    }

    override fun onDestroyView() {
        try {
            // The WebView is stopped, detached from its callbacks and destroyed before
            // super.onDestroyView. Any exception is swallowed so the teardown of the view still
            // finishes.
            requireView().findViewById<NestedScrollWebView>(R.id.webView)?.apply {
                stopLoading()
                webChromeClient = null
                setDownloadListener(null)
                destroy()
            }
        } catch (ignore: Exception) {
        }
        super.onDestroyView()
    }

    companion object {

        /**
         * Tints the first grid's cards by position: positions 0–2 each get their own color, and
         * every position from 3 up shares the fallback.
         */
        private fun getItemBgColor(position: Int) = when (position) {
            0 -> "#FFEDF8F5".toColorInt()
            1 -> "#FFF4E9DF".toColorInt()
            2 -> "#FFF5F1E2".toColorInt()
            else -> "#FFE6F1F9".toColorInt()
        }

        /**
         * Same scheme for the second grid with four fixed colors. Position 4 and beyond use the
         * fallback.
         */
        private fun getItemBgColor2(position: Int) = when (position) {
            0 -> "#FFF5F1E2".toColorInt()
            1 -> "#FFE6F1F9".toColorInt()
            2 -> "#FFDBE8FF".toColorInt()
            3 -> "#FFF8F1EE".toColorInt()
            else -> "#FFE7ECF9".toColorInt()
        }

        /**
         * Each item is a Triple of title string, description string and icon drawable resources.
         */
        class FunctionAdapter(context: Context) : ListAdapter<Triple<Int, Int, Int>>(context, null) {
            @LayoutRes
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_xt_health_app_bar_function
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Triple<Int, Int, Int>
            ) {
                holder.containerView.findViewById<TextView>(R.id.title).setText(entity.first)
                holder.containerView.findViewById<TextView>(R.id.desc).setText(entity.second)
                holder.containerView.findViewById<ImageView>(R.id.icon).setImageResource(entity.third)
                // SRC_OVER with an opaque color paints over the card background, so each card
                // takes its position color.
                holder.containerView.findViewById<View>(R.id.xtFunctionItemLayout).background.setColorFilter(
                    PorterDuffColorFilter(getItemBgColor(position), PorterDuff.Mode.SRC_OVER)
                )
                // The count text is always set, but it is visible only on the first item and only
                // when the count is above 0.
                holder.containerView.findViewById<TextView>(R.id.unreadMsgTip).isVisible =
                    position == 0 && unreadCount > 0
                holder.containerView.findViewById<TextView>(R.id.unreadMsgTip).text =
                    this.unreadCount.toString()
            }

            var unreadCount: Int = 0
        }

        /**
         * Same binding as FunctionAdapter but with its own layout and the second color table. Both
         * shortcut grids use this class.
         */
        class FunctionAdapter2(context: Context) : ListAdapter<Triple<Int, Int, Int>>(context, null) {
            @LayoutRes
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_xt_health_app_bar_function2
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Triple<Int, Int, Int>
            ) {
                holder.containerView.findViewById<TextView>(R.id.title).setText(entity.first)
                holder.containerView.findViewById<TextView>(R.id.desc).setText(entity.second)
                holder.containerView.findViewById<ImageView>(R.id.icon).setImageResource(entity.third)
                holder.containerView.findViewById<View>(R.id.xtFunctionItemLayout).background.setColorFilter(
                    PorterDuffColorFilter(
                        getItemBgColor2(position),
                        PorterDuff.Mode.SRC_OVER
                    )
                )
                holder.containerView.findViewById<TextView>(R.id.unreadMsgTip).isVisible =
                    position == 0 && unreadCount > 0
                holder.containerView.findViewById<TextView>(R.id.unreadMsgTip).text =
                    this.unreadCount.toString()
            }

            var unreadCount: Int = 0
        }
    }

    /**
     * The preview build gets a CVD and report list; other builds start with doctor consultation,
     * which therefore holds the unread badge at position 0.
     */
    private fun getHealthFunctionList() = if (SplashScreenActivity.isPreviewingVersion()) {
        mutableListOf(
            Triple(R.string.cvd, R.string.know_risk_early, R.mipmap.ic_xt_cardiovascular_disease),
            Triple(R.string.report_analyse, R.string.report_ai_analyze, R.mipmap.ic_xt_report_analyza),
            Triple(R.string.order_plan, R.string.report_ai_analyze, R.mipmap.ic_doctor_order)
        )
    } else {
        mutableListOf(
            Triple(R.string.doctor_communication, R.string.health_consult, R.mipmap.ic_xt_expert_consult),
            Triple(R.string.question_evaluate, R.string.know_risk_early, R.mipmap.img_question_page),
            Triple(R.string.order_plan, R.string.report_ai_analyze, R.mipmap.ic_doctor_order)
        )
    }


    /**
     * Fixed entries for the second grid. report_analyse also appears in the preview variant of the
     * first grid.
     */
    private fun getHealthFunctionList2() = mutableListOf(
        Triple(R.string.health_document, R.string.past_medical_history, R.mipmap.img_health_doc_mid),
        Triple(R.string.report_analyse, R.string.report_ai_analyze, R.mipmap.ic_xt_report_analyza),
        Triple(R.string.tcm_tongue, R.string.report_ai_analyze, R.mipmap.ic_tongue_entrance),
        Triple(R.string.report_identify, R.string.report_ai_analyze, R.mipmap.ic_report_ide),
    )
}

/**
 * Loads the health tab's H5 page; the page reads the member and token through the "basic"
 * interface.
 */
private fun loadPageContent(fragment: HealthXtFragment) {
    // Uses the nullable view, so calls from the JS interface or the event bus after the view is
    // destroyed do nothing.
    fragment.view?.findViewById<NestedScrollWebView>(R.id.webView)
        ?.loadUrl("https://m-portal.example/#/pages/health/index")
}
