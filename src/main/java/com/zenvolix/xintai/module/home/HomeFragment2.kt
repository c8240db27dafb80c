/*
 * Runs the home screen: on resume, on pull-to-refresh and whenever the selected relative changes,
 * it starts a group of parallel loads (health cards, top banners, records, portrait, relatives,
 * articles) under one parent job, then ends the refresh indicator. LiveData from UserRepository
 * and DeviceManager pushes relative, sync and connection changes into the header view. Sync and
 * connection handling is partly skipped when the shown relative is not the current user.
 * homeLoadJob is the shared state that stops home loads from overlapping. Observers and adapters
 * are set up in initData, and click handlers in initListeners.
 */
package com.zenvolix.xintai.module.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import app.support.BaseBindingFragment
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.dialog.DeviceAddDialog
import com.zenvolix.xintai.entity.HomeBanner
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.cancelSafely
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.HomeFragmentBinding
import com.zenvolix.xintai.databinding.ItemRvHomeTopBinding
import com.zenvolix.xintai.image.ImageKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import com.zenvolix.xintai.R

class HomeFragment2 : BaseBindingFragment<HomeFragmentBinding>() {

    companion object {}

    /**
     * Holds the running loadHomeData job. A non-forced call returns early while it runs, and a
     * forced call cancels and replaces it.
     */
    private var homeLoadJob: Job? = null
    /**
     * Replaced on each SUCCESS sync status, with the previous job cancelled first, so at most one
     * is kept.
     */
    private var deviceFlowJob: Job? = null

    /** When loadDeviceInfo last asked the device to connect. */
    internal var lastSyncTime = 0L

    /**
     * A scrollY of 0 (at the top) hides the title, and any positive offset shows it.
     */
    private fun onScrollChange(scrollY: Int) {
        binding.currentUserTitle.isVisible = scrollY > 0
    }

    /**
     * Reloads all home data for the new relative, then titles the page with the relative's
     * nickname, falling back to the logged-in user's nickname when UserRepository has no current
     * relative.
     */
    private fun onRelativeChanged(curRelativeId: String?) {
        loadHomeData()
        binding.currentUserTitle.text =
            UserRepository.currentRelative?.nickName ?: UserRepository.getUser()?.nickName
    }

    /**
     * The user check comes before the header update, so while another relative is shown the header
     * keeps its last sync state. A non-null status is required here, because the !! throws on
     * null.
     */
    private fun onSyncStatus(syncStatus: SyncStatus?) {
        AppLogger.log("HomePage", syncStatus.toString())
        if (!UserRepository.isCurrentUser()) {
            // 如果当前亲友与绑定的设备用户不同，不处理数据同步
            // 不更新状态
            return
        }
        binding.homeHeadView.onSyncStatusChange(syncStatus!!)

        if (syncStatus == SyncStatus.SUCCESS) {
            deviceFlowJob.cancelSafely()
            deviceFlowJob = uiScope.launchX { }
        }
    }

    /**
     * Unlike onSyncStatus, the header gets the connection state before the user check, so it
     * follows the device for every relative. Only the refresh on CONNECTED is limited to the
     * current user.
     */
    private fun onConnectStatus(connectState: ConnectState?) {
        AppLogger.log("HomePage", connectState.toString())
        binding.homeHeadView.onConnectStatusChange(connectState!!)

        if (!UserRepository.isCurrentUser()) {
            // 如果当前亲友与绑定的设备用户不同，不处理设备连接与断开
            return
        }
        // 设备连接成功，请求刷新状态
        if (connectState == ConnectState.CONNECTED) {
            DeviceManager.refreshStatus()
        }
    }

    /**
     * 加载首页顶部Banner
     */
    private fun loadTopBanners() = uiScope.launchX {
        // Keeps records with releaseStatus 0 and type 4 and sorts them by orderCode, with null
        // counted as 0. A null response or null records becomes an empty list. Example: codes 3,
        // null, 1 sort as null, 1, 3.
        val data = HomeBannerManager.loadBanners(this@HomeFragment2)
            ?.records
            ?.filter { it.releaseStatus == 0 && it.type == 4 }
            ?.sortedBy { it.orderCode ?: 0 }
            ?: emptyList()

        // An empty list hides the strip instead of leaving a blank area.
        binding.rvHomeTop.isVisible = data.isNotEmpty()
        binding.rvHomeTop.bindingAdapter.models = data

        // One to four banners get one column each, so they share a single row. Example: 3 banners
        // give spanCount 3. With five or more, the span count is left unchanged.
        if (data.size in 1..4) {
            val layoutManager = binding.rvHomeTop.layoutManager as HoverGridLayoutManager
            layoutManager.spanCount = data.size
        }

        // Rebinds every item after the models and possibly the span count have changed.
        binding.rvHomeTop.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * 加载首页健康卡片
     */
    private fun loadHealthCards(forceRemote: Boolean = false) = uiScope.launchX {
        HomeHealthCards.getInstance().loadCards()
    }

    private fun loadRecords() = uiScope.launchX {
        // The records of the day are the health cards' records in this version of the home.
        HomeHealthCards.getInstance().loadCards()
    }

    /**
     * 加载健康画像
     */
    private fun loadPortrait() = uiScope.launchX {
        binding.portraitView.loadHealthPortraitInfo()
    }

    /**
     * 加载亲友列表
     */
    private fun loadRelatives() = uiScope.launchX {
        binding.homeHeadView.loadRelativeList()
    }

    /**
     * 加载文章列表
     */
    private fun loadArticles() = uiScope.launchX {
        binding.homeArticleView.loadArticle()
    }

    /**
     * 加载设备设置
     */
    private fun loadDeviceSettings() = uiScope.execute({
        // While disconnected, a dialog is shown instead of settings. Its reconnect callback posts
        // IDLE to connectState, and a granted permission reloads the health cards.
        if (DeviceManager.connectState.value == ConnectState.DISCONNECT) {
            // 设备断开
            // The reconnect dialog is BleDisconnectFragment: cancel unbinds, confirm reconnects.
            BleDisconnectFragment().apply {
                arguments = null
                onReconnected = { DeviceManager.connectState.postValue(ConnectState.IDLE) }
                onPermissionGranted = { loadHealthCards() }
            }.showDialog(
                parentFragmentManager, null
            )
        } else {
            // Prefers the cached device, then the first active one. With neither, the add-device
            // dialog opens.
            val device = DeviceRepository.getCachedDevice() ?: DeviceRepository.getActiveDevices().firstOrNull()
            if (device == null) {
                DeviceAddDialog().apply { arguments = null }.showDialog(parentFragmentManager, null)
            } else {
                // The settings page is looked up by product and model alias. An unknown model, or
                // one without a pageClass, shows an error toast instead.
                val settingsActivity = DeviceManager.getDevice(device.product, device.modelAliasName)
                    ?.pageClass

                if (settingsActivity == null) {
                    ToastHelper.showErrorRes(R.string.no_find_device_settings_info)
                } else {
                    startActivity(Intent(requireContext(), settingsActivity))
                }
            }
        }
    }, null, { showLoading() }, { hideLoading() })

    private fun loadHomeData(forceRemote: Boolean = false) {
        // Example: onResume while the previous load still runs returns here, while pull-to-refresh
        // passes true, cancels that job and starts again.
        if (!forceRemote && homeLoadJob.isRunning()) return

        AppLogger.log("HomeLoadJob", "start loadHomePageDataJob")
        homeLoadJob.cancelSafely()
        homeLoadJob = uiScope.launchX {
            // runCatching keeps a failure in any child load from skipping the refresh-layout call
            // below, so the refresh indicator is always ended once the loads finish or fail.
            // 加载所需数据
            val childJobs = listOf(
                loadHealthCards(forceRemote),
                loadTopBanners(),
                loadRecords(),
                loadPortrait(),
                loadRelatives(),
                loadArticles(),
            )
            runCatching {
                childJobs.joinAll()
            }.onFailure { childJobs.forEach { it.cancel() } }
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Observers are tied to viewLifecycleOwner and filtered with distinctUntilChanged, so an equal
     * repeated value neither reloads data nor logs again.
     */
    override fun initData() {
        // 当前用户显示
        val user = UserRepository.getUser()
        binding.currentUserTitle.text = user?.nickName

        // Only pull-to-refresh is used here. Extra articles come from the article view's own
        // load-more button.
        binding.refreshLayout.setEnableLoadMore(false)

        // 顶部banners
        setupTopBanners()

        // 首页横幅
        HomeBannerManager.attach(requireContext(), binding.rvBanner)
        // 健康卡片
        HomeHealthCards.getInstance().attach(requireContext(), binding.rvHealthCard)
        // 监听滚动
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChange(scrollY)
        })
        // 监听亲友
        UserRepository.familyUserIdLiveData.distinctUntilChanged().observe(viewLifecycleOwner, ::onRelativeChanged)
        // 监听同步中状态
        DeviceManager.syncStatus.distinctUntilChanged().observe(viewLifecycleOwner, ::onSyncStatus)
        // 监听连接状态
        DeviceManager.connectState.distinctUntilChanged().observe(viewLifecycleOwner, ::onConnectStatus)
    }

    override fun initListeners() {
        // 点击设备
        binding.homeHeadView.onDeviceStatusClick { loadDeviceSettings() }
        // The cast requires the hosting activity to be a HomeActivity.
        binding.doctorView.onLayoutClick { (requireActivity() as HomeActivity).checkVipInfo() }

        // 刷新
        binding.refreshLayout.setOnRefreshListener { loadHomeData(true) }
        // 编辑健康卡片
        binding.editCard.setOnClickListener { HealthCardEditActivity.start(requireContext()) }
        binding.homeArticleView.onArticleClick { article ->
            WebViewActivity.openArticle(requireContext(), article)
        }
        binding.homeArticleView.onMoreClick {
            WebViewActivity.openDiscover(
                requireContext()
            )
        }
        // 加载更多
        binding.homeArticleView.onLoadMoreClick {
            // Loads the page after the last article shown.
            uiScope.launchX { binding.homeArticleView.loadMoreArticle() }
        }
    }

    /**
     * loadHomeData may skip if a load is running, but the article load below is launched on every
     * resume regardless of homeLoadJob.
     */
    override fun onResume() {
        super.onResume()
        loadHomeData()
        uiScope.launchX { binding.homeArticleView.loadArticle() }
    }

    //---------------------------------------------------------------------------------------------
    // 顶部Banner
    private fun setupTopBanners() {
        // Registers HomeBanner items with their layout. The model list itself is filled later by
        // loadTopBanners.
        binding.rvHomeTop.setup {
            addType<HomeBanner>(R.layout.item_rv_home_top)

            onBind {
                val banner = getModel<HomeBanner>()
                val binding = getBinding<ItemRvHomeTopBinding>()
                binding.text.text = banner.title
                ImageKit.with(this@HomeFragment2)
                    .load(banner.covers)
                    .into(binding.image)
            }
            // 设置子view监听点击事件
            onClick(R.id.homeTopItemLayout) {
                // Only taps on homeTopItemLayout trigger this. The banner resolves its own jump
                // using the host activity.
                val banner = getModel<HomeBanner>()
                banner.executeJumpType(requireActivity())
            }
        }
    }
}
