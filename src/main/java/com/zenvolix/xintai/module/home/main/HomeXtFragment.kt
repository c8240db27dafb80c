/*
 * Drives the home screen: it wires five list adapters and many click targets, loads member,
 * banner, article, doctor, module and unread-count data from the server into views, and keeps the
 * locally stored device in step with the device the server reports as bound. Loading starts in
 * doExtra, which calls refreshContent and sets isLoaded so that later onResume calls repeat a
 * lighter refresh. Pull-to-refresh, a change of the selected family member and a RefreshHomeModule
 * event trigger further reloads. A chain of one-time prompts (connect hint, device guides, ad
 * popup, notification prompt, upgrade dialog) runs through showExtraInfoIfNeeded, each gated by
 * flags kept in AppConfigMMKV. The doctor card follows the activity's liveMyVipInfo, which
 * getDoctorInfo feeds.
 */
package com.zenvolix.xintai.module.home.main

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.BindDoctorDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.FreeMemberGuideDialogFragment
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.common.PopUpAdDialogFragment
import com.zenvolix.xintai.common.UpgradeDialogFragment
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.entity.AdInfo
import com.zenvolix.xintai.entity.Article
import com.zenvolix.xintai.entity.HomeBanner
import com.zenvolix.xintai.entity.HomeBannerList
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.home.personal.ChooseBindingMgrTypeDialog
import com.zenvolix.xintai.module.home.personal.NotificationCenterActivity
import com.zenvolix.xintai.module.home.personal.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.home.sport.SportHistoryActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.module.home.fetchVipStatus
import com.zenvolix.xintai.module.home.getDataModuleList
import com.zenvolix.xintai.module.home.getTarget
import com.zenvolix.xintai.module.home.getWarningCardInfo
import com.zenvolix.xintai.module.home.listenDeviceState
import com.zenvolix.xintai.module.home.onClickDeviceIcon
import com.zenvolix.xintai.module.home.onStartSportLogic
import com.zenvolix.xintai.module.home.syncData
import com.zenvolix.xintai.module.home.toModuleDetail
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.push.NotificationHelper
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.view.AvatarView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.createPopupWindow
import com.jstudio.jkit.dp
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.show
import com.jstudio.jkit.visible
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.shape.RoundShape
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.skydoves.elasticviews.ElasticButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in covers typeOf<T>().javaType, which every request below uses to give its result parser
 * the full element type.
 */
@OptIn(ExperimentalStdlibApi::class)
class HomeXtFragment : HandleScanResultCommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_xt_home
    }

    /**
     * Each adapter is created in initialize and then used by bindEvent, doExtra and the loaders,
     * so none of those may run before initialize.
     */
    private lateinit var relativeAdapter: HomeRelativeAdapter
    private lateinit var homeModuleAdapter: HomeDataModuleAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var bannerAdapter: HomeBannerAdapter
    private lateinit var htAdapter: HomeTbAdapter
    /**
     * Set only by doExtra. onResume refreshes only once it is true, so a resume that comes before
     * doExtra does nothing.
     */
    private var isLoaded = false

    /**
     * The connect-device hint popup is inflated on first access by showExtraInfoIfNeeded, and
     * later calls reuse the same window.
     */
    private val connectHint by lazy {
        supportActivity.createPopupWindow(R.layout.view_pop_connect_device_hint)
    }

    /**
     * Builds each adapter and attaches it to its RecyclerView. HomeDataModuleAdapter also receives
     * the module list view itself. The PagerSnapHelper makes each swipe on the banner list settle
     * on a single banner.
     */
    override fun initialize() {
        LifecycleBus(this)

        relativeAdapter = HomeRelativeAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.homeRelativeList).adapter = relativeAdapter

        homeModuleAdapter = HomeDataModuleAdapter(this, requireView().findViewById(R.id.homeModuleList), supportActivity, null)
        requireView().findViewById<RecyclerView>(R.id.homeModuleList).adapter = homeModuleAdapter

        articleAdapter = ArticleAdapter(this, supportActivity, R.layout.item_rv_xt_article)
        requireView().findViewById<RecyclerView>(R.id.articleRecyclerView).adapter = articleAdapter

        bannerAdapter = HomeBannerAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.rvBanner).adapter = bannerAdapter

        htAdapter = HomeTbAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.rvHomeTt).adapter = htAdapter

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rvBanner))
    }

    /**
     * Attaches every click handler and three LiveData observers. The observers use this fragment
     * as lifecycle owner, so they stop delivering once it is destroyed.
     */
    override fun bindEvent() {
        // The member name and the arrow next to it both toggle the family list.
        requireView().findViewById<TextView>(R.id.homeMemberName).setOnClickListener {
            expandCollapseList()
        }

        requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).setOnClickListener {
            expandCollapseList()
        }

        // Position 0 is always the synthetic add entry from HomeRelativeAdapter, whose
        // familyUserId is empty, so it opens relative management. Any other position selects that
        // member.
        relativeAdapter.setOnItemClickBlock { _, position, _ ->
            val item = relativeAdapter.getItem(position)
            if (item.familyUserId.isNullOrEmpty()) {
                // add
                RelativesManagerActivity.showList(supportActivity)
            } else {
                // A new id is stored only for a different member. The list collapses in both
                // cases.
                if (item.familyUserId != UserConfigMMKV.selectedFamilyId) {
                    UserConfigMMKV.setCurrentFamilyId(item.familyUserId!!)
                }
                expandCollapseList()
            }
        }

        requireView().findViewById<ElasticButton>(R.id.homeHealthStatusPortrait).setOnClickListener {
            ShowWebActivity.showHealthPortrait(supportActivity)
        }

        requireView().findViewById<TextView>(R.id.homeHealthStatusDate).setOnClickListener {
        }

        // device
        requireView().findViewById<ShapeableImageView>(R.id.homeDevice).setOnClickListener {
            // A device tap first reconciles the local device with the server through
            // handleDeviceLogic and only then runs the shared device-icon action. A progress
            // dialog stays up for the whole task.
            runTask(
                {
                    handleDeviceLogic()
                    onClickDeviceIcon()
                },
                null,
                { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() }
            )
        }

        // Pull-to-refresh reloads the page and starts a data sync. The spinner is closed by
        // refreshContent's onFinally.
        requireView().findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout).setOnRefreshListener {
            refreshContent()
            syncData(false)
        }

        requireView().findViewById<FrameLayout>(R.id.doctorTeamLayout).setOnClickListener {
            // The click does nothing until the activity holds VIP info. The team dialog opens only
            // when a doctor is bound and has a name. Otherwise the user chooses between scanning a
            // doctor's QR code and binding the default doctor.
            val myVipInfo = (supportActivity as HomeXtActivity).liveMyVipInfo.value ?: return@setOnClickListener
            if (myVipInfo.hasBindDoctor && !myVipInfo.doctorName.isNullOrEmpty()) {
                // 团队
                BindDoctorDialogFragment.show(parentFragmentManager) {
                    cancelBindingDoctor()
                }
            } else {
                //没绑定
                val dialog = ChooseBindingMgrTypeDialog()
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                dialog.scanBlock = {
                    DeviceScanQRCodeActivity.scanAndBindDoctor(supportActivity)
                }

                dialog.defMgrBlock = {
                    bindDefaultDoctor()
                }

                dialog.show(parentFragmentManager, null)
            }

        }
        
        requireView().findViewById<TextView>(R.id.homeEditModule).setOnClickListener {
            startActivity(Intent(supportActivity, ModuleCombinationActivity::class.java))
        }

        homeModuleAdapter.setOnItemClickBlock { _, position, _ ->
            supportActivity.toModuleDetail(homeModuleAdapter.getItem(position))
        }

        articleAdapter.setOnItemClickBlock { _, position, _ ->
            val item = articleAdapter.getItem(position)
            // contentType 0 opens an in-app article by its duid and contentType 1 loads an
            // external link. Other types, or a missing duid or link, do nothing.
            if (item.contentType == 0 && !item.duid.isNullOrEmpty()) {
                ShowWebActivity.showArticleByDuid(supportActivity, item.duid!!)
            } else if (item.contentType == 1 && !item.link.isNullOrEmpty()) {
                ShowWebActivity.loadUrl(supportActivity, item.link!!, forString(R.string.article_detail))
            }
        }

        htAdapter.setOnItemClickBlock { _, position, _ ->
            val item = htAdapter.getItem(position)
            // jumpType 2 loads the item's link, or an empty string when the link is null. Any
            // other jump type goes by pageId: 4 reuses the doctor card's click handler, including
            // its wait for VIP info, and 5 opens the health document. Other pageIds do nothing.
            if (item.jumpType == 2) {
                ShowWebActivity.loadUrl(requireContext(), item.link ?: "")
            } else {
                when (item.pageId) {
                    4 -> {
                        // bind doctor
                        requireView().findViewById<FrameLayout>(R.id.doctorTeamLayout).performClick()
                    }
                    5 -> {
                        startActivity(Intent(context, HealthDocumentActivity::class.java))
                    }
                }
            }
        }

        bannerAdapter.setOnItemClickBlock { _, position, _ ->
            val item = bannerAdapter.getItem(position)
            // A banner responds only when jumpType is 2 and a link is present.
            if (item.jumpType == 2) {
                item.link?.let {
                    ShowWebActivity.loadUrl(supportActivity, it)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.discoveryEncyclopedia).setOnClickListener {
            ShowWebActivity.showDiscoverHome(supportActivity)
        }

        requireView().findViewById<TextView>(R.id.moreArticle).setOnClickListener {
            // Paging is keyed by the pid of the last loaded article. With no articles loaded, the
            // button does nothing.
            val lastItem = articleAdapter.collection?.lastOrNull()
            if (lastItem != null) {
                val pid = lastItem.pid
                runTask(
                    { getMoreArticle(pid, this) },
                    null,
                    { showProgressDialog(R.string.operating) },
                    { dismissProgressDialog() }
                )
            }
        }

        requireView().findViewById<TextView>(R.id.getFreeMember).setOnClickListener {
            // The flag passed tells the guide whether a device product type is saved.
            FreeMemberGuideDialogFragment.show(parentFragmentManager, DeviceConfigMMKV.savedProductType != null)
        }

        requireView().findViewById<FrameLayout>(R.id.homeNotification).setOnClickListener {
            val intent = Intent(supportActivity, NotificationCenterActivity::class.java)
            intent.putExtra("arg1", 1)
            startActivity(intent)
        }

        // When the selected member id changes, the relative list is redrawn so the selection
        // stroke moves, and the whole page reloads for that member.
        UserConfigMMKV.getLiveSelectedFamilyId().observe(this) {
            relativeAdapter.notifyDataSetChanged()
            refreshContent()
        }
        
        // Relatives come from a database observer. Each emission replaces the adapter's list,
        // which sits behind the add entry at position 0.
        AppDatabase.obtain().relativeDao().getRelatives().observe(this) {
            LogKit.d(javaClass.simpleName, "update relative list")
            relativeAdapter.setData(it)
        }

        requireView().findViewById<ImageView>(R.id.shopEntranceBanner).setOnClickListener {
            ShowRechargeActivity.showHealthServicePkg(supportActivity)
        }

        (supportActivity as HomeXtActivity).liveMyVipInfo.observe(this) {
            // All three doctor avatars first follow hasBindDoctor. With no bound doctor, the title
            // says so and the rest of this observer is skipped.
            listOf(
                requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar1),
                requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar2),
                requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar3)
            ).forEach { view ->
                view.visibility = if (it.hasBindDoctor) View.VISIBLE else View.GONE
            }

            if (!it.hasBindDoctor) {
                requireView().findViewById<TextView>(R.id.doctorTitle).setText(R.string.not_binded_doctor)
                return@observe
            } else {
                requireView().findViewById<TextView>(R.id.doctorTitle).text = "${forString(R.string.bind_doctor)}: ${it.teamOrDoctorName}"
            }

            // Avatar 1 shows the team's or doctor's own avatar, or a default image when none is
            // given.
            if (it.doctorAvatar.isNullOrEmpty()) {
                requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar1).setImageResource(R.mipmap.ic_def_doctor)
            } else {
                ImageKit.with(requireContext()).load(it.doctorAvatar).avatar().into(requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar1))
            }

            // 只显示两个
            requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar2).visibility = if ((it.doctorTeamVoList?.size ?: 0) > 1) View.VISIBLE else View.GONE
            // Avatar 2 appears only when there are at least two team entries, and it shows entry
            // 0. Avatar 3 needs at least three entries and shows entry 1. For example, a team of
            // three shows avatars 1, 2 and 3, while a team of one shows only avatar 1.
            if (requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar2).visibility == View.VISIBLE) {
                // load doctorList[0]
                val doctor = it.doctorTeamVoList?.get(0)
                if (doctor != null) {
                    if (doctor.avatar.isNullOrEmpty()) {
                        requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar2).setImageResource(R.mipmap.ic_def_doctor)
                    } else {
                        ImageKit.with(requireContext()).load(doctor.avatar).avatar().into(requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar2))
                    }
                }
            }

            requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar3).visibility = if ((it.doctorTeamVoList?.size ?: 0) > 2) View.VISIBLE else View.GONE
            if (requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar3).visibility == View.VISIBLE) {
                // load doctorList[1]
                val doctor = it.doctorTeamVoList?.get(1)
                if (doctor != null) {
                    if (doctor.avatar.isNullOrEmpty()) {
                        requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar3).setImageResource(R.mipmap.ic_def_doctor)
                    } else {
                        ImageKit.with(requireContext()).load(doctor.avatar).avatar().into(requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar3))
                    }
                }
            }
        }
    }

    /**
     * Starts the first full load and marks the page as loaded for onResume. It then watches device
     * state through the loading, syncing and device-icon views and starts the prompt chain. It
     * needs the adapters from initialize.
     */
    override fun doExtra() {
        refreshContent()
        isLoaded = true
        // device state
        this.listenDeviceState(requireView().findViewById(R.id.homeDeviceLoading),
            requireView().findViewById(R.id.homeDeviceSyncing),
            requireView().findViewById(R.id.homeDevice)
        )

        showExtraInfoIfNeeded()
    }
    
    override fun onResume() {
        super.onResume()
        // After the first load, every resume reruns the prompt chain and a lighter refresh:
        // target, member info, warning card, unread count and modules. Banners, articles and
        // doctor info are not reloaded here.
        if (isLoaded) {
            lifecycleScope.runTask {
                // showExtraInfoIfNeeded launches its own coroutine, so the calls after it do not
                // wait for its delays.
                showExtraInfoIfNeeded()
                getTarget(requireView().findViewById(R.id.sportStatus))
                setAvatarInfo()
                getWarningCardInfo(false, this)
                getNotificationCount()
                getDataModuleList(homeModuleAdapter, this)

                LogKit.d("%%%", "HomeXtFragment refresh content")
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        (supportActivity as? HomeXtActivity)?.setStatusBarColor(R.attr.windowBg_1)

        // The device-settings guide appears only when a product type is saved and the guide has
        // not been shown before. The flag is set as soon as the guide is shown, so leaving it open
        // still counts. Tapping the highlighted area forwards to the device icon's own click
        // handler before closing the guide.
        if (DeviceConfigMMKV.savedProductType != null && !AppConfigMMKV.isDeviceSettingGuideShowed) {
            Curtain(this)
                .with(requireView().findViewById(R.id.homeDeviceLayout))
                .withPadding(requireView().findViewById(R.id.homeDeviceLayout), 8)
                .withShape(requireView().findViewById(R.id.homeDeviceLayout), RoundShape(15f))
                .setTopView(R.layout.guide_home_device_set)
                .addOnTopViewClickListener(R.id.guideDeviceSetTopLayout) { _, controller ->
                    controller.dismissGuide()
                }
                .addOnTopViewClickListener(R.id.placeholderGuideDeviceSet) { _, controller ->
                    requireView().findViewById<ShapeableImageView>(R.id.homeDevice).performClick()
                    controller.dismissGuide()
                }
                .show()

            AppConfigMMKV.isDeviceSettingGuideShowed = true
        }
    }

    /**
     * 依次处理：连接设备提示气泡、同步绑定设备、设备绑定引导、弹窗广告、通知权限提示、版本升级弹窗
     */
    private fun showExtraInfoIfNeeded() {
        // The steps run in a fixed order. The connect hint, the bind guide and the notification
        // prompt each end the call, so later steps wait for a later call. The ad popup does not
        // end the call, so an ad can be followed by the notification prompt or the upgrade dialog.
        lifecycleScope.runTask {
            // The hint waits 4 s and is shown only if the fragment is still visible. Its flag is
            // set only when the user taps the hint, so until then every visible call ends here. If
            // the fragment is hidden after the delay, the chain moves on to the device steps.
            if (!AppConfigMMKV.hasShownConnectDeviceHint) {
                delay(4000)

                if (isVisible) {
                    connectHint.show(requireView().findViewById(R.id.homeDevice), 0, 0, Gravity.END)
                    connectHint.containerView.setOnClickListener {
                        connectHint.dismiss()
                        AppConfigMMKV.hasShownConnectDeviceHint = true
                    }
                    return@runTask
                }
            }

            // The bind guide is checked after device reconciliation. It appears once, and only
            // while no product type is saved.
            handleDeviceLogic()
            if (DeviceConfigMMKV.savedProductType == null && !AppConfigMMKV.isDeviceBindGuideShowed) {
                Curtain(supportActivity)
                    .with(requireView().findViewById(R.id.homeDeviceLayout))
                    .withPadding(requireView().findViewById(R.id.homeDeviceLayout), 8)
                    .withShape(requireView().findViewById(R.id.homeDeviceLayout), RoundShape(15f))
                    .setTopView(R.layout.guide_home_device_bind)
                    .addOnTopViewClickListener(R.id.guideDeviceBindTopLayout) { _, controller ->
                        controller.dismissGuide()
                    }
                    .addOnTopViewClickListener(R.id.placeholderGuideDeviceBind) { _, controller ->
                        onClickDeviceIcon()
                        controller.dismissGuide()
                    }
                    .show()

                AppConfigMMKV.isDeviceBindGuideShowed = true
                return@runTask
            }

            // The ad step runs when shouldShowAD allows it. On network failure the request reads
            // its cache.
            if (AppConfigMMKV.shouldShowAD()) {
                val adInfo = getRequest(
                    "/advert-popup/getPopup",
                    hashMapOf<String, Any?>("uid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyArrayParser<AdInfo>(typeOf<AdInfo>().javaType))
                    .await()
                if (adInfo.isNotEmpty()) {
                    // 弹出广告
                    delay(1000)
                    // With several ads, one is picked at random after a 1 s pause. For example,
                    // three entries give an index drawn from 0, 1 and 2.
                    val ad = adInfo[(0 until adInfo.size).random()]
                    PopUpAdDialogFragment.show(parentFragmentManager, ad)
                }
            }

            delay(1000)

            // The notification prompt needs notifications to be disabled and
            // shouldShowNotificationPopup to return true. The time it was shown is stored in
            // milliseconds since the epoch.
            if (!NotificationHelper.isNotificationEnable() && AppConfigMMKV.shouldShowNotificationPopup()) {
                newAlertDialog(
                    R.string.enable_notification_tip,
                    { NotificationHelper.openNotificationSetting() },
                    yesRes = R.string.go_to_open
                )

                AppConfigMMKV.lastShowNotificationPopupTime = System.currentTimeMillis()
                return@runTask
            }

            // The upgrade dialog appears every time the chain reaches this step while
            // SplashScreenActivity holds version info.
            if (SplashScreenActivity.latestVersionInfo != null) {
                UpgradeDialogFragment().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * 用接口返回的绑定设备同步本地设备
     *
     * 接口没有绑定设备时断开本地设备并返回 false，否则返回 true
     */
    /**
     * The device bound to the signed-in user on the server, the first of the user's matches; null
     * when none is bound.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun fetchDeviceList(): PlatformSupportDevice? {
        // Without a signed-in uid, no request is made and the result is null. handleDeviceLogic
        // treats that the same as having no bound device.
        val uid = UserConfigMMKV.user?.uid ?: return null
        return getRequest(
            "/user/device/getUserMatch", hashMapOf<String, Any?>("uid" to uid), HttpKit.encryptFlag, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
            .firstOrNull()
    }

    /**
     * There are three cases. If the server reports no device, any local device is disconnected and
     * the result is false. If there is no local device, the server's device is saved and
     * connected. If both exist but differ in product, or differ in both mac and imei, the local
     * device is disconnected and replaced. For example, the same product and mac with a new imei
     * count as the same device, and nothing changes.
     */
    private suspend fun handleDeviceLogic(): Boolean {
        val localDev = DeviceConfigMMKV.deviceInfo
        val bindDev = fetchDeviceList()

        LogKit.d(javaClass.simpleName, "本地设备-$localDev 接口结果-$bindDev")

        if (bindDev == null) {
            if (localDev != null) {
                DeviceLogic.disconnectOldDevice(this, localDev)
            }
            return false
        }

        if (localDev == null) {
            DeviceConfigMMKV.deviceInfo = bindDev
            DeviceLogic.reconnectOldDevice(this, bindDev)
            return true
        }
        // Either an equal mac or an equal imei is enough for a match.
        val sameMac =  localDev.mac == bindDev.mac || localDev.imei == bindDev.imei
        if (localDev.product != bindDev.product || !sameMac) {
            DeviceConfigMMKV.deviceInfo = bindDev
            DeviceLogic.disconnectOldDevice(this, localDev)
            DeviceLogic.reconnectOldDevice(this, bindDev)
            return true
        }

        return true
    }

    /**
     * Everything loads in sequence on one coroutine. First come member info, banners, the warning
     * card and the module list with the true flag. After 300 ms, the warning card and module list
     * run again without it, followed by target, articles, doctor info and unread count. Errors are
     * only printed. The final 2 s delay keeps the spinner up until onFinally closes it.
     */
    fun refreshContent() {
        runTask(
            block = {
                setAvatarInfo()
                getBannerList(this)
                getWarningCardInfo(true, this)
                getDataModuleList(homeModuleAdapter, this, true)
                delay(300)
                getWarningCardInfo(false, this)
                getDataModuleList(homeModuleAdapter, this)
                getTarget(requireView().findViewById(R.id.sportStatus))
                getArticle(this)
                getDoctorInfo()
                getNotificationCount()

                requireView().findViewById<TextView>(R.id.homeEditModule).visibility = if ( homeModuleAdapter.collection.isNullOrEmpty()) View.GONE else View.VISIBLE

                delay(2000)
            },
            onError = { it.printStackTrace() },
            onFinally = {
                requireView().findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout)?.finishRefresh()
            }
        )
    }

    /**
     * A null result leaves the last posted VIP info in place. postValue hands the value to the
     * main thread, where the liveMyVipInfo observer in bindEvent redraws the doctor card.
     */
    private suspend fun getDoctorInfo() {
        val myVipInfo = fetchVipStatus()
        if (myVipInfo != null) {
            (supportActivity as HomeXtActivity).liveMyVipInfo.postValue(myVipInfo)
        }
    }

    /**
     * 展示当前成员的昵称及设备、运动入口
     *
     * 当前展示的是我的 读取本地用户信息
     *
     * 否则读取本地亲友数据 并隐藏设备和运动入口
     */
    private suspend fun setAvatarInfo() {
        val isShowingMyInfo = UserConfigMMKV.isShowingMyInfo()
        // On the user's own page, the sport card depends on the saved product. If the product
        // supports GPS, both the card and its button open the selected member's footprint page. If
        // it lacks GPS, the card opens sport history, the button starts a sport, and the card
        // shows only if the product supports sport. With no saved product, the card is hidden.
        if (isShowingMyInfo) {
            // With no stored user, nothing on the page changes.
            val user = UserConfigMMKV.user ?: return
            requireView().findViewById<TextView>(R.id.homeMemberName).text = user.nickName
            requireView().findViewById<FrameLayout>(R.id.homeDeviceLayout).visible()

            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapseToolbarLayout).title = user.nickName

            // 是否支持GPS足迹
            if (DeviceConfigMMKV.savedProductType != null && DeviceConfigMMKV.isSupportGps()) {
                requireView().findViewById<TextView>(R.id.sportStatus).setText(R.string.check_foot_path)
                requireView().findViewById<ShapeableImageView>(R.id.sportBackground).setOnClickListener {
                    ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
                }
                requireView().findViewById<ShapeableImageView>(R.id.startSportButton).setImageResource(R.drawable.ic_navigate)
                requireView().findViewById<ShapeableImageView>(R.id.startSportButton).setOnClickListener {
                    ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
                }
                requireView().findViewById<ConstraintLayout>(R.id.sportLayout).visible()
            } else {
                if (DeviceConfigMMKV.savedProductType != null) {
                    requireView().findViewById<ShapeableImageView>(R.id.sportBackground).setOnClickListener {
                        startActivity(Intent(supportActivity, SportHistoryActivity::class.java))
                    }
                    requireView().findViewById<ShapeableImageView>(R.id.startSportButton).setImageResource(R.drawable.ic_play)
                    requireView().findViewById<ShapeableImageView>(R.id.startSportButton).setOnClickListener {
                        (supportActivity as? CommonActivity)?.let { it.onStartSportLogic() }
                    }

                    requireView().findViewById<ConstraintLayout>(R.id.sportLayout).visibility = if (DeviceConfigMMKV.isSupportSport()) View.VISIBLE else View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.sportLayout).gone()
                }
            }

        } else {
            val relativeDao = AppDatabase.obtain().relativeDao()
            // Without a selected family id, the method returns before touching any view. If the
            // database row is missing, the old name stays, but the device and sport entries are
            // still hidden.
            val relative = relativeDao.getRelative(UserConfigMMKV.selectedFamilyId ?: return)
            if (relative != null) {
                requireView().findViewById<TextView>(R.id.homeMemberName).text = relative.nickName
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapseToolbarLayout).title = relative.nickName
            }

            // invisible keeps the device slot's space, while gone removes the sport card from the
            // layout.
            requireView().findViewById<FrameLayout>(R.id.homeDeviceLayout).invisible()
            requireView().findViewById<ConstraintLayout>(R.id.sportLayout).gone()
        }
    }

    /**
     * 展开/收起亲友列表
     */
    private fun expandCollapseList(animate: Boolean = true) {
        // The transition animates the show or hide of the family list within homeLayout.
        if (animate) {
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.homeLayout))
        }
        // The arrow's selected state records whether the list is open. When it is selected, a tap
        // turns the arrow back to 0° and hides the list. Otherwise the arrow turns to 180° and the
        // list is shown.
        if (requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).isSelected) {
            //收起
            requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).animate()
                .setDuration(200).rotation(0f)
                .setListener(object : AnimatorListenerAdapter() {})

            requireView().findViewById<RecyclerView>(R.id.homeRelativeList).gone()
        } else {
            requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).animate()
                .setDuration(200).rotation(180f)
                .setListener(object : AnimatorListenerAdapter() {})

            requireView().findViewById<RecyclerView>(R.id.homeRelativeList).visible()
        }

        // The flag flips after the views change, so the next call takes the other branch.
        requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).isSelected = !requireView().findViewById<ImageView>(R.id.homeExpandRelativeList).isSelected
    }

    /**
     * Holds the pending delayed module reload so that a burst of RefreshHomeModule events produces
     * one request.
     */
    private var getDataModuleListJob: Job? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshModuleList(event: RefreshHomeModule) {
        // Each event cancels the previous job and restarts the 3 s wait, so only the last of
        // several quick events loads the list. The spinner is closed when the job ends.
        getDataModuleListJob.safeCancel()
        getDataModuleListJob = runTask(
            block = {
                delay(3000)
                getDataModuleList(homeModuleAdapter, this)
            },
            onError = { it.printStackTrace() },
            onFinally = { requireView().findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout).finishRefresh() },
        )
    }

    /**
     * Loads the first three articles. tryAwait gives null on failure, and a null or empty result
     * hides the more button. The result goes to the adapter either way.
     */
    private suspend fun getArticle(scope: CoroutineScope) {
        val user = UserConfigMMKV.user ?: return
        val list = getRequest("/find/article/list/base/article", hashMapOf<String, Any?>().apply {
            put("uid", user.uid)
            put("pageSize", 3)
            put("releaseStatus", 0)
            put("type", 0)
        }, HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<Article>(typeOf<Article>().javaType))
            .async(scope)
            .tryAwait()

        requireView().findViewById<TextView>(R.id.moreArticle).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        articleAdapter.setData(list)
    }

    /**
     * Requests up to ten articles after lastId and appends them. A page shorter than ten hides the
     * more button. For example, 7 items hide it while exactly 10 keep it. A failed request returns
     * without touching any view.
     */
    private suspend fun getMoreArticle(lastId: Long, scope: CoroutineScope) {
        val user = UserConfigMMKV.user ?: return

        val list = getRequest("/find/article/list/base/article", hashMapOf<String, Any?>().apply {
            put("uid", user.uid)
            put("pageSize", 10)
            put("releaseStatus", 0)
            put("type", 0)
            put("fieldIndex", lastId)
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<Article>(typeOf<Article>().javaType))
            .async(scope)
            .tryAwait() ?: return
        requireView().findViewById<TextView>(R.id.moreArticle).visibility = if (list.size < 10) View.GONE else View.VISIBLE
        articleAdapter.addData(list)
    }

    /**
     * 获取banner list
     */
    private suspend fun getBannerList(scope: CoroutineScope) {
        // One request feeds two lists, both limited to releaseStatus 0: type 2 records fill the
        // carousel and type 4 records fill the shortcut grid. A failed request gives null, which
        // empties and hides both lists.
        getRequest("/client/banner/selectPage", hashMapOf<String, Any?>().apply {
            put("pageNum", 1)
            put("pageSize", 50)
            put("supplierDuid", "14fb6a0743334a491230c8b00b034c87")
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<HomeBannerList>(typeOf<HomeBannerList>().javaType))
            .async(scope)
            .tryAwait()
            ?.records
            .let {
                val bannerList = it?.filter { banner -> banner.releaseStatus == 0 && banner.type == 2 } ?: emptyList()
                requireView().findViewById<RecyclerView>(R.id.rvBanner).visibility = if (bannerList.isNotEmpty()) View.VISIBLE else View.GONE
                bannerAdapter.setData(bannerList.toMutableList())

                // Auto-scroll runs only with two or more banners. Otherwise any running scroll is
                // stopped.
                if (bannerList.size >= 2) {
                    startBannerJob()
                } else {
                    bannerJob.safeCancel()
                }

                // Shortcuts are ordered by orderCode, with a missing code counting as 0.
                val tbList = it?.filter { banner -> banner.releaseStatus == 0 && banner.type == 4}?.sortedBy {
                    banner -> banner.orderCode ?: 0
                } ?: emptyList()
                // With 1 to 4 shortcuts, the grid gets one column per shortcut, so 3 shortcuts
                // make 3 columns. With 5 or more, the existing span count stays.
                if (tbList.size in 1..4) {
                    (requireView().findViewById<RecyclerView>(R.id.rvHomeTt).layoutManager as GridLayoutManager).spanCount = tbList.size
                }
                requireView().findViewById<RecyclerView>(R.id.rvHomeTt).visibility = if (tbList.isEmpty()) View.GONE else View.VISIBLE
                htAdapter.setData(tbList.toMutableList())
            }
    }

    /**
     * Only one auto-scroll coroutine is kept. startBannerJob cancels the previous one before
     * launching a new one.
     */
    private var bannerJob: Job? = null

    /**
     * size is read once at launch, so the loop cycles over the banners present then; getBannerList
     * restarts it on every reload. Every 2 s it advances one item with a smooth scroll, and after
     * the last item it jumps back to 0 without animation. For example, with 3 banners the index
     * goes 1, 2, 0. Ticks while the fragment is hidden are skipped and leave the index unchanged.
     */
    private fun startBannerJob() {
        var index = 0
        val size = bannerAdapter.itemCount
        bannerJob.safeCancel()
        bannerJob = lifecycleScope.launch {
            if (!this.isActive) return@launch
            delay(2000)
            while (true) {
                if (isVisible) {
                    if (index == size - 1) {
                        requireView().findViewById<RecyclerView>(R.id.rvBanner).scrollToPosition(0)
                        index = 0
                    } else {
                        index += 1
                        requireView().findViewById<RecyclerView>(R.id.rvBanner).smoothScrollToPosition(index)
                    }
                }
                if (!this.isActive) return@launch
                delay(2000)
            }
        }
    }

    /**
     * Needs both a user and a uid. A failed request gives null, which is treated like zero, so the
     * badge is hidden. Counts of 100 or more show as 99+, so 150 shows 99+ and 42 shows 42.
     */
    private suspend fun getNotificationCount() {
        val user = UserConfigMMKV.user ?: return
        val uid = user.uid ?: return
        val count = getRequest("/sys/message/app/user/count/unread/message", hashMapOf<String, Any?>("uid" to uid))
            .toParser(ResultBodyDataParser<Int>(typeOf<Int>().javaType))
            .tryAwait()

        if (count.isNullOrZero()) {
            requireView().findViewById<TextView>(R.id.notificationCount).invisible()
        } else {
            requireView().findViewById<TextView>(R.id.notificationCount).text = if (count!! >= 100) "99+" else count.toString()
            requireView().findViewById<TextView>(R.id.notificationCount).visible()
        }
    }

    /**
     * Only posts RefreshMembershipStatus while a progress dialog is shown. This method makes no
     * request itself.
     */
    private fun bindDefaultDoctor() {
        runTask(
            { EventBus.getDefault().post(RefreshMembershipStatus()) },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    /**
     * Posts the unbind for the selected member. With no member selected, it stops before any
     * request. A toast appears only on a true result, but the membership event and the doctor-info
     * reload run once the request has returned, whatever its value.
     */
    private fun cancelBindingDoctor() {
        runTask(
            {
                val params = hashMapOf<String, Any?>()
                val familyId = UserConfigMMKV.selectedFamilyId ?: return@runTask
                val result = postRequest(
                    "/doctor/cancel/bind/$familyId",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                    .await()
                if (result) {
                    ToastKit.show(R.string.unbind_success)
                }
                EventBus.getDefault().post(RefreshMembershipStatus())
                getDoctorInfo()
            },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    /**
     * Inner so ImageKit can be bound to the enclosing fragment. Each cell shows only the cover
     * image, and clicks are handled in bindEvent.
     */
    inner class HomeBannerAdapter(context: Context) : ListAdapter<HomeBanner>(context, null) {
        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_home_banner
        }

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HomeBanner) {
            ImageKit.with(this@HomeXtFragment).load(entity.covers).into(holder.containerView.findViewById<ShapeableImageView>(R.id.imgBanner))
        }
    }

    /**
     * Each shortcut cell shows a title and a cover. The column count is set by getBannerList.
     */
    inner class HomeTbAdapter(context: Context) : ListAdapter<HomeBanner>(context, null) {
        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_home_ht
        }

        override fun fillContent(
            holder: BaseRecyclerAdapter.Holder,
            position: Int,
            entity: HomeBanner
        ) {
            holder.containerView.findViewById<TextView>(R.id.htText).text = entity.title
            ImageKit.with(this@HomeXtFragment).load(entity.covers).into(holder.containerView.findViewById<ImageView>(R.id.htImg))
        }
    }

    companion object {

        /**
         * Prepends a fixed add entry. The count is the data size plus one and position 0 returns
         * addRelative, so data item i sits at position i + 1. For example, two relatives give
         * three cells: add, first, second.
         */
        class HomeRelativeAdapter(context: Context) : ListAdapter<Relative>(context, null) {

            /**
             * Its empty familyUserId is how both fillContent and the click handler in bindEvent
             * recognise the add entry.
             */
            private val addRelative: Relative = Relative("")

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_home_relative_avatar
            }

            override fun getItemCount(): Int {
                return super.getItemCount() + 1
            }

            override fun getItem(position: Int): Relative {
                if (position == 0) {
                    return addRelative
                }
                return super.getItem(position - 1)
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Relative
            ) {
                // The add entry gets the add icon with no stroke. A member gets a 2 dp stroke only
                // when it is the selected one. The unread dot is hidden in both branches.
                if (entity.familyUserId.isNullOrEmpty()) {
                    holder.containerView.findViewById<AvatarView>(R.id.relativeListAvatar)
                        .setImageResource(R.mipmap.ic_add_family)
                    holder.containerView.findViewById<AvatarView>(R.id.relativeListAvatar)
                        .setStrokeWidth(0f)
                    holder.containerView.findViewById<View>(R.id.unreadDot).invisible()
                } else {
                    holder.containerView.findViewById<AvatarView>(R.id.relativeListAvatar)
                        .auto(entity)
                    holder.containerView.findViewById<AvatarView>(R.id.relativeListAvatar)
                        .setStrokeWidth(
                            if (UserConfigMMKV.selectedFamilyId == entity.familyUserId) {
                                2f.dp
                            } else {
                                0f
                            }
                        )
                    holder.containerView.findViewById<View>(R.id.unreadDot).invisible()
                }
            }
        }
    }

}
