/*
 * Drives the home screen by wiring the family member strip, the banner row, health cards, portrait
 * and articles, and reloading them together. loadHomePageData runs six loads in parallel under one
 * guarded job. It is started from onResume, from pull-to-refresh, from a change of the selected
 * family member and from one banner action. Device connect and sync states arrive through LiveData
 * observers and update the device indicator, and a successful sync reloads the health cards.
 * Scrolling drives updateScrollEffect, which fades the large name row out, fades the compact title
 * in and collapses the member list.
 */
package com.zenvolix.xintai.module.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.dialog.DeviceAddDialog
import com.zenvolix.xintai.entity.HomeBanner
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.aiChat.XtAIChatActivity
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.relative.RelativeHomeActivity
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.cancelSafely
import com.zenvolix.xintai.tools.dp
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.showError
import com.zenvolix.xintai.tools.showToast
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.HomeV2Binding
import com.zenvolix.xintai.databinding.ItemRvHomeTopBinding
import com.zenvolix.xintai.databinding.ItemRvUserAvatarBinding
import com.zenvolix.xintai.image.ImageKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import com.scwang.smart.refresh.header.ClassicsHeader
import app.res.DrawableRes
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds

class HomeFragment : BaseBindingFragment<HomeV2Binding>() {

    companion object

    /**
     * Backing list of the member strip. loadFamilyUsers rebuilds it with the Relative("") entry at
     * index 0, and tapping position 0 opens relative management instead of selecting a member.
     */
    private val userList = mutableListOf(
        Relative("")
    )

    /**
     * Job of the combined home load. loadHomePageData checks it so that overlapping non-forced
     * calls are skipped, and cancels it before starting a new one.
     */
    private var homeLoadJob: Job? = null

    /**
     * Health card reload started after a successful sync. The previous one is cancelled first, so
     * only the latest sync's reload keeps running.
     */
    private var deviceConnectJob: Job? = null

    private var timestamp = 0L

    /**
     * Expanded state of the member list, kept alongside the view's visibility. setUserListExpanded
     * compares both before acting.
     */
    private var isUserListExpanded = false

    /**
     * Vertical shift in pixels (8 dp) applied to the header rows as the page scrolls.
     */
    private var titleOffset = 0

    /**
     * Scroll distance in pixels (48 dp) over which the header becomes fully compact. It starts at
     * 1 and is coerced to at least 1, so the division in updateScrollEffect never divides by zero.
     */
    private var collapseDistance = 1

    /**
     * Animated drawable of the agent image, kept so it can be started in onStart and stopped in
     * onStop. It is null until loadHealthAnimation runs, and stays null when the decoded drawable
     * is not Animatable.
     */
    private var loadingAnimation: Animatable? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeV2Binding.inflate(inflater, container, false)

    /**
     * Binds the member strip to userList. Members with a familyUserId get their avatar loaded with
     * the default avatar as placeholder, while a null or empty id shows the add icon. The row
     * whose id equals the current id gets the stroke ring background and every other row has it
     * set to null, which matters because rows are recycled.
     */
    fun setupUserList() {
        binding.rvUser
            .setup {
                addType<Relative>(LayoutIds.item_rv_user_avatar)
                onBind {
                    val item = getModel<Relative>()
                    val binding = getBinding<ItemRvUserAvatarBinding>()
                    if (!item.familyUserId.isNullOrEmpty()) {
                        ImageKit.with(context).load(item.avatar)
                            .placeholder(DrawableRes.img_default_avatar)
                            .into(binding.avatar)
                    } else {
                        binding.avatar.setImageResource(DrawableRes.ic_add_family)
                    }
                    binding.avatarContainer.background =
                        if (item.familyUserId == UserRepository.getCurrentUserId())
                            ColorUtils.get(context, DrawableResources.shape_stroke_r90)
                        else null
                }
            }.models = userList
    }

    /**
     * Sets up the banner row and dispatches taps on jumpType. Type 2 opens item.link in a web
     * page, using an empty string when the link is null. Type 3 dispatches on pageId: 4 forces a
     * home reload and 5 opens the health document of the current member. Type 4 shows gp1 as an
     * error. Any other jumpType or pageId does nothing.
     */
    private fun setupBanners() {
        binding.rvHomeTop
            .setup {
                addType<HomeBanner>(LayoutIds.item_rv_home_top)
                onBind {
                    val binding = getBinding<ItemRvHomeTopBinding>()
                    val item = getModel<HomeBanner>()
                    binding.text.text = item.title
                    ImageKit.with(this@HomeFragment)
                        .load(item.covers)
                        .into(binding.image)
                }
                onClick(ViewIds.homeTopItemLayout) {
                    val item = getModel<HomeBanner>()
                    when (item.jumpType) {
                        2 -> {
                            WebViewActivity.openPage(
                                context, item.link ?: ""
                            )
                        }

                        3 -> {
                            when (item.pageId) {
                                4 -> {
                                    loadUserData()
                                }

                                5 -> {
                                    HealthDocumentActivity.start(
                                        this.context,
                                        UserRepository.getCurrentUserId()
                                    )
                                }
                            }
                        }

                        4 -> {
                            showError(item.gp1 ?: "")
                        }
                    }

                }
            }
    }

    override fun initViews() {
        binding.userNameTitle.text = UserRepository.getUser()?.nickName
        binding.userName.text = UserRepository.getUser()?.nickName
        // Both distances are set before updateScrollEffect runs two lines below, because it
        // divides by collapseDistance and shifts by titleOffset.
        collapseDistance = dp(binding.root, 48).coerceAtLeast(1)
        titleOffset = dp(binding.root, 8)
        updateScrollEffect(binding.nestedScrollView.scrollY)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.refreshLayout.setEnableLoadMore(false)
        setupBanners()
        setupUserList()
        HomeHealthCards.getInstance().attach(requireContext(), binding.rvHealthCard)
        // distinctUntilChanged stops repeated equal values from re-running the handlers, so a
        // re-posted member id does not start another home load.
        UserRepository.familyUserIdLiveData.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateUserName(it)
        }
        DeviceManager.syncStatus.distinctUntilChanged().observe(viewLifecycleOwner) {
            onSyncStatusChanged(it)
        }
        DeviceManager.connectState.distinctUntilChanged().observe(viewLifecycleOwner) {
            onConnectStatusChanged(it)
        }
        loadHealthAnimation()
        scheduleTitleGradient()
    }

    fun loadHealthAnimation() {
        // Decodes the resource through ImageDecoder; the result is only kept and started when it
        // implements Animatable.
        val source = ImageDecoder.createSource(resources, DrawableResources.anim_xt_agent)
        val drawable = ImageDecoder.decodeDrawable(source)
        binding.imgAIPet.setImageDrawable(drawable)
        loadingAnimation = drawable as? Animatable
        loadingAnimation?.start()
    }

    fun scheduleTitleGradient() {
        // The text has to be laid out before its width can be measured
        binding.aiTitle.post {
            applyTitleGradient()
        }
    }

    private fun applyTitleGradient() {
        val width = binding.aiTitle.paint.measureText(binding.aiTitle.text.toString())
        // Horizontal gradient from the first listed color at x 0 to the second at the measured
        // text width. Null positions spread the colors evenly, and CLAMP holds the end colors
        // outside that range.
        val shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            intArrayOf(
                Color.parseColor("#5B56DA"),
                Color.parseColor("#000000")
            ),
            null,
            Shader.TileMode.CLAMP
        )

        binding.aiTitle.paint.shader = shader
        binding.aiTitle.invalidate()
    }


    /**
     * Stops the animation and drops the field before the view goes away.
     */
    override fun onDestroyView() {
        loadingAnimation?.stop()
        loadingAnimation = null
        super.onDestroyView()
    }

    /**
     * Each resume requests a home reload, which is skipped while one is still running, and reloads
     * the article list.
     */
    override fun onResume() {
        super.onResume()
        loadHomePageData()
        uiScope.launchX {
            binding.homeArticleView.loadArticle()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the animation stopped in onStop; this does nothing before loadHealthAnimation
        // has set it.
        loadingAnimation?.start()
    }

    override fun onStop() {
        loadingAnimation?.stop()
        super.onStop()
    }

    override fun initListeners() {
        binding.userName.setOnClickListener {
            setUserListExpanded(!isUserListExpanded)
        }
        // Tapping an avatar first clicks userName, which toggles the open list and so collapses
        // it. Position 0 is the add entry and opens relative management. The
        // setUserListExpanded(false) call there returns early when the list is already collapsed.
        binding.rvUser.bindingAdapter.onClick(ViewIds.avatarLayout) {
            binding.userName.performClick()
            if (modelPosition == 0) {
                setUserListExpanded(false)
                RelativeHomeActivity.start(context)
                return@onClick
            }
            val relative = getModel<Relative>()
            // Looked up before the switch, by the old current id. Both the found index and the
            // tapped position are refreshed so the ring follows the selection.
            val index = userList.indexOfFirst {
                it.familyUserId == UserRepository.getCurrentUserId()
            }
            UserRepository.setCurrentRelative(relative)
            binding.userName.text = relative.nickName
            binding.userNameTitle.text = relative.nickName
            // The device indicator is shown only when the selected member is the logged-in user.
            binding.deviceState.isInvisible =
                relative.familyUserId != UserRepository.getUser()?.uid
            if (index >= 0) {
                binding.rvUser.bindingAdapter.notifyItemChanged(index)
            }
            binding.rvUser.bindingAdapter.notifyItemChanged(modelPosition)
        }
        binding.deviceState.setOnClickListener {
            openDeviceSettings()
        }
        binding.xtAIChatEntrance.setOnClickListener {
            XtAIChatActivity.start(requireContext())
        }
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onPageScrollChanged(scrollY)
        })
        // Pull-to-refresh forces a reload, cancelling any load already in flight. The refresh
        // spinner stops when the new job ends.
        binding.refreshLayout.setOnRefreshListener {
            loadHomePageData(force = true)
        }
        binding.editCard.setOnClickListener {
            HealthCardEditActivity.start(requireContext())
        }
        binding.homeArticleView.onArticleClick {
            WebViewActivity.openArticle(requireContext(), it)
        }
        binding.homeArticleView.onMoreClick {
            WebViewActivity.openDiscover(requireContext())
        }
        binding.homeArticleView.onLoadMoreClick {
            onArticleLoadMore()
        }
    }

    /**
     * Runs when the current family member id changes. It reloads the home page and shows the
     * current relative's nickname, falling back to the logged-in user's nickname when there is no
     * current relative.
     */
    private fun updateUserName(name: String?) {
        loadHomePageData()
        val relative = UserRepository.currentRelative
        binding.userNameTitle.text =
            relative?.nickName ?: UserRepository.getUser()?.nickName
        binding.userName.text = relative?.nickName ?: UserRepository.getUser()?.nickName
    }

    /**
     * Sync status is logged and then ignored unless isCurrentUser is true. Only SUCCESS reloads
     * the health cards, replacing any reload still running.
     */
    private fun onSyncStatusChanged(status: SyncStatus) {
        AppLogger.log("HomePage", status.toString())
        if (!UserRepository.isCurrentUser()) {
            return
        }
        binding.deviceState.onSyncStatusChange(status)
        if (status != SyncStatus.SUCCESS) {
            return
        }
        deviceConnectJob.cancelSafely()
        deviceConnectJob = uiScope.launchX {
            HomeHealthCards.getInstance().loadCards()
        }
    }

    /**
     * Unlike the sync handler, this updates the indicator before the isCurrentUser check. A
     * CONNECTED state also asks DeviceManager to refresh the status.
     */
    private fun onConnectStatusChanged(status: ConnectState) {
        AppLogger.log("HomePage", status.toString())
        binding.deviceState.onConnectStatusChange(status)
        if (!UserRepository.isCurrentUser()) {
            return
        }
        if (status == ConnectState.CONNECTED) {
            DeviceManager.refreshStatus()
        }
    }

    /**
     * Keeps only banners with releaseStatus 0 and type 4, ordered by orderCode with null treated
     * as 0. A null response gives an empty list, which hides the row.
     */
    private fun loadHomeBanners() = uiScope.launchX {
        val banners = HomeBannerManager.loadBanners(this@HomeFragment)?.records
            ?.filter { it.releaseStatus == 0 && it.type == 4 }
            ?.sortedBy { it.orderCode ?: 0 } ?: emptyList()
        binding.rvHomeTop.isVisible = banners.isNotEmpty()
        binding.rvHomeTop.bindingAdapter.models = banners
        // The grid gets one column per banner for 1 to 4 banners, so 3 banners give 3 columns.
        // With 5 or more banners the span count is left as it was.
        if (banners.size in 1..4) {
            (binding.rvHomeTop.layoutManager as HoverGridLayoutManager).setSpanCount(banners.size)
        }
        binding.rvHomeTop.bindingAdapter.notifyDataSetChanged()
    }

    private fun loadUserInfo(force: Boolean = false) = uiScope.launchX {
        UserRepository.refreshUserInfo()
    }

    private fun loadHealthRecords() = uiScope.launchX {
        HomeHealthCards.getInstance().loadCards()
    }

    private fun loadHealthSummary() = uiScope.launchX {
        HomeHealthCards.getInstance().loadCards()
    }

    private fun loadHealthPortrait() = uiScope.launchX {
        binding.portraitView.loadHealthPortraitInfo()
    }

    /**
     * Rebuilds the strip with the add entry first, followed by the fetched members.
     */
    private fun loadFamilyUsers() = uiScope.launchX {
        val familyUsers = UserRepository.fetchFamilyMembers()
        userList.clear()
        userList.add(Relative(""))
        userList.addAll(familyUsers)
        binding.rvUser.bindingAdapter.notifyDataSetChanged()
        // When a member other than the logged-in user is selected, the names come from the fetched
        // list and the device indicator is hidden. The names are null if the id is not in that
        // list. Otherwise the user's own nickname is shown together with the indicator.
        if (UserRepository.getCurrentUserId() != UserRepository.getUser()?.uid) {
            val relative =
                familyUsers.find { it.familyUserId == UserRepository.getCurrentUserId() }
            binding.userName.text = relative?.nickName
            binding.userNameTitle.text = relative?.nickName
            binding.deviceState.isInvisible = true
        } else {
            binding.userName.text = UserRepository.getUser()?.nickName
            binding.userNameTitle.text = UserRepository.getUser()?.nickName
            binding.deviceState.isVisible = true
        }
    }

    /**
     * Runs inside execute, with a loading indicator shown and hidden around it. The checks go in
     * this order. A DISCONNECT state opens the reconnect dialog. Otherwise the device is the
     * cached one or, failing that, the first active device. With no device the add dialog opens.
     * With no settings page for the device's product and model a toast is shown. Otherwise that
     * page is started.
     */
    private fun openDeviceSettings() = uiScope.execute({
        if (DeviceManager.connectState.value == ConnectState.DISCONNECT) {
            // The reconnect dialog is BleDisconnectFragment: its confirm button reconnects, its
            // cancel button unbinds.
            val dialog = BleDisconnectFragment()
            // After permission is granted the state is posted as IDLE, which leaves DISCONNECT, so
            // a later tap goes on to the settings path.
            dialog.onPermissionGranted = {
                DeviceManager.connectState.postValue(ConnectState.IDLE)
            }
            // A successful reconnect refreshes the user info.
            dialog.onReconnected = {
                loadUserInfo()
            }
            dialog.showDialog(parentFragmentManager, null)
            return@execute
        }
        var device = DeviceRepository.getCachedDevice()
        if (device == null) {
            val devices = DeviceRepository.getActiveDevices()
            device = devices.firstOrNull()
        }
        if (device == null) {
            DeviceAddDialog().showDialog(parentFragmentManager, null)
            return@execute
        }
        val driver = DeviceManager.getDevice(device.product, device.modelAliasName)
        val target = driver?.pageClass
        if (target == null) {
            showToast(StringResIds.no_find_device_settings_info)
            return@execute
        }
        startActivity(Intent(requireContext(), target))
    }, null, { showLoading() }, { hideLoading() })

    private fun onArticleLoadMore() = uiScope.launchX {
        binding.homeArticleView.loadMoreArticle()
    }

    /**
     * Any scroll away from the top collapses the member list.
     */
    private fun onPageScrollChanged(scrollY: Int) {
        updateScrollEffect(scrollY)
        if (scrollY > 0) {
            setUserListExpanded(isExpanded = false)
        }
    }

    /**
     * Without force, a call while homeLoadJob is active returns at once. With force, the running
     * job is cancelled and replaced.
     */
    internal fun loadHomePageData(force: Boolean = false) {
        if (!force && homeLoadJob.isRunning()) {
            return
        }
        AppLogger.log("HomeLoadJob", "start loadHomePageDataJob")
        homeLoadJob.cancelSafely()
        homeLoadJob = uiScope.launchX {
            // runCatching keeps a failing or cancelled join from skipping finishRefresh below.
            runCatching {
                // The six loads run at the same time as separate jobs. joinAll waits for all of
                // them to finish, and if this job is cancelled they are cancelled with it.
                val jobs = listOf(
                    loadUserInfo(force),
                    loadHomeBanners(),
                    loadHealthRecords(),
                    loadHealthPortrait(),
                    loadFamilyUsers(),
                    loadHealthSummary()
                )
                try {
                    jobs.joinAll()
                } finally {
                    // After a normal joinAll every job has already completed, so these cancels
                    // only take effect when the wait is interrupted.
                    jobs.forEach { it.cancel() }
                }
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Launched in lifecycleScope rather than uiScope; the default userId is read at call time.
     */
    private fun loadUserData(userId: String? = UserRepository.getCurrentUserId()) {
        lifecycleScope.launchX {
            loadUserDataFor(userId)
        }
    }

    /** Reloads the page for the member on screen (userId), as the home's refresh does. */
    private fun loadUserDataFor(userId: String?) {
        AppLogger.log("HomePage", "reload for $userId")
        loadHomePageData(force = true)
    }

    /**
     * Does nothing when both the flag and the list's visibility already match the request.
     * Otherwise it rotates the arrow over 200 ms, to 180 degrees when expanding and back to 0 when
     * collapsing. It then shows or hides the list and turns pull-to-refresh off while the list is
     * open.
     */
    fun setUserListExpanded(isExpanded: Boolean) {
        if (isUserListExpanded == isExpanded && binding.rvUser.isVisible == isExpanded) {
            return
        }

        isUserListExpanded = isExpanded

        binding.arrow.animate()
            .setDuration(200)
            .rotation(if (isExpanded) 180f else 0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }
            })

        binding.rvUser.isVisible = isExpanded

        binding.refreshLayout.setEnableRefresh(!isExpanded)
    }

    fun updateScrollEffect(scrollY: Int) {
        // progress runs from 0 at the top to 1 at collapseDistance. For example, collapseDistance
        // 96 and scrollY 48 give progress 0.5, reverseProgress 0.5 and isCompact true. With
        // titleOffset 16, the name rows move up 8 px and the title sits 8 px low. Beyond 96 px
        // progress stays at 1.
        val progress = (scrollY.toFloat() / collapseDistance).coerceIn(0f, 1f)
        val reverseProgress = 1f - progress
        // The name and device indicator stay clickable only while progress is below 0.6.
        val isCompact = progress < 0.60f
        val upOffset = -titleOffset * progress
        val downOffset = titleOffset * reverseProgress

        binding.userName.apply {
            alpha = reverseProgress
            translationY = upOffset
            isEnabled = isCompact
        }

        binding.arrow.apply {
            alpha = reverseProgress
            translationY = upOffset
        }
        binding.deviceState.apply {
            alpha = reverseProgress
            translationY = upOffset
            isEnabled = isCompact
        }

        // The compact title is hidden when progress is exactly 0. It fades in with progress and
        // slides from titleOffset below its place up to it.
        binding.userNameTitle.apply {
            isVisible = progress > 0f
            alpha = progress
            translationY = downOffset
        }

    }
}
