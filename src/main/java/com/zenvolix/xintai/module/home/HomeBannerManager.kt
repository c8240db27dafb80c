/*
 * Keeps one shared banner list for the home screen, binds it into a RecyclerView and cycles
 * through it on a timer. attach stores the RecyclerView and gives its adapter the shared list.
 * loadBanners fetches the banner page once, caches the response and refills that same list with
 * the filtered records. It then notifies the adapter, and starts auto-scroll when at least two
 * banners remain. All of this state lives in the object, so it outlives any single fragment.
 */
package com.zenvolix.xintai.module.home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import com.zenvolix.xintai.entity.HomeBanner
import com.zenvolix.xintai.entity.HomeBannerList
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.BannerItemBinding
import com.zenvolix.xintai.image.ImageKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.LayoutIds
import app.res.ViewIds
import rxhttp.await
import rxhttp.toAwait

object HomeBannerManager {
    /**
     * The same list instance is handed to the adapter in attach, so loadBanners refills it in
     * place rather than replacing it.
     */
    private val banners = mutableListOf<HomeBanner>()
    /**
     * Holds the running scroll loop, so startAutoScroll can cancel it before launching a new one
     * and only one loop runs at a time.
     */
    private var refreshJob: Job? = null
    /**
     * Reused by later loadBanners calls; if the request yields null it stays null and the next
     * call fetches again.
     */
    private var cachedBanners: HomeBannerList? = null
    private var bannerRecyclerView: RecyclerView? = null
    fun setupBanners(
        context: Context,
        setup: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        // Registers HomeBanner models with the banner item layout.
        setup.addType<HomeBanner>(LayoutIds.item_rv_home_banner)
        setup.onBind { bindBanner(context, this) }
        setup.onClick(ViewIds.imgBanner) { onBannerClick(context, this, it) }
    }

    /**
     * Loads the model's covers image into imgBanner through ImageKit.
     */
    private fun bindBanner(context: Context, holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<HomeBanner>()
        val binding = holder.getBinding<BannerItemBinding>()
        ImageKit.with(context)
            .load(item.covers)
            .into(binding.imgBanner)
    }

    private fun onBannerClick(context: Context, holder: BindingAdapter.BindingViewHolder, position: Int) {
        val banner = holder.getModel<HomeBanner>()
        // Banners with a null or empty link do nothing when tapped.
        if (!banner.link.isNullOrEmpty()) {
            WebViewActivity.openPage(context, banner.link)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun loadBanners(fragment: BaseBindingFragment<*>): HomeBannerList? {
        // The network request is made only while there is no cached response.
        if (cachedBanners == null) {
            val params = HashMap<String, Any>()
            params["pageNum"] = 1
            params["pageSize"] = 50
            params["supplierDuid"] = "YOUR_SUPPLIER_DUID"
            cachedBanners = getRequest("/client/banner/selectPage", params)
                .toAwait(wrapResultBodyDataParser<HomeBannerList>(typeOf<HomeBannerList>().javaType))
                .await()
        }
        // 按发布状态与类型筛选要展示的轮播图
        val showList = cachedBanners?.records
            ?.filter { it.releaseStatus == 0 && it.type == 2 }
            ?: emptyList()
        banners.clear()
        banners += showList
        // Skipped while no RecyclerView has been attached.
        bannerRecyclerView?.adapter?.notifyDataSetChanged()
        if (banners.size >= 2) {
            startAutoScroll(fragment)
        }
        return cachedBanners
    }

    fun attach(context: Context, rv: RecyclerView) {
        bannerRecyclerView = rv
        rv.setup { setupBanners(context, this, it) }
            .models = banners
    }

    /**
     * p and size are captured at launch. With size 3, the loop moves to 1 after 2 s and to 2 after
     * 4 s, then jumps back to 0 without animation after 6 s. Ticks while the fragment is hidden do
     * not advance p.
     */
    fun startAutoScroll(fragment: BaseBindingFragment<*>) {
        var p = 0
        val size = banners.size
        ResourceUtils.cancelJob(refreshJob)
        // Bound to the view lifecycle scope, so the loop ends when the fragment's view is
        // destroyed.
        refreshJob = fragment.viewLifecycleOwner.lifecycleScope.launchX {
            while (isActive) {
                delay(2000)
                if (fragment.isVisible) {
                    if (p == size - 1) {
                        bannerRecyclerView?.scrollToPosition(0)
                        p = 0
                    } else {
                        bannerRecyclerView?.smoothScrollToPosition(++p)
                    }
                }
            }
        }
    }
}
