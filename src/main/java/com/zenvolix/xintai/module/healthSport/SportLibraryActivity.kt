/*
 * Shows the sport library as a paged, filterable list. items is the list given to the recycler
 * adapter. loadPage requests /health/sports/selectPage with a page size of 30, a cursor taken from
 * pid, and optional duration and intensity filters. It clears items when loading the first page
 * and then appends the results. Refresh, resume and filter changes reload from page 0, while
 * load-more continues from the last item's pid. The filter dialog writes durationFilter and
 * sportIntensity, and every later request reads them.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.healthSport

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.GradeDialog
import com.zenvolix.xintai.entity.SportLibraryItem
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ArrayHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.LibraryItemBinding
import app.ui.binding.SportLibraryBinding
import com.zenvolix.xintai.image.ImageKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import rxhttp.toAwait

class SportLibraryActivity : CommonActivity<SportLibraryBinding>() {

    private val uid by lazy {
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid
    }

    // 状态
    private val items = mutableListOf<SportLibraryItem>()   // 当前累计已加载数据

    //  1 到10  10到20  20到30  30到40 40+
    private var durationFilter: Int = -1
    /**
     * Null or empty means no intensity filter; any other value is sent as the sportIntensity
     * parameter.
     */
    private var sportIntensity: String? = null

    companion object {
        /**
         * The default uid is read from the stored user when start is called, and it is passed
         * under "arg1".
         */
        fun start(context: Context, uid: String? = UserRepository.getUser()?.uid) {
            val intent = Intent(context, SportLibraryActivity::class.java)
            intent.putExtra("arg1", uid)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): SportLibraryBinding =
        SportLibraryBinding.inflate(layoutInflater)

    override fun initContent() {
        setAppBarTitle(ResourceUtils.getString(StringResIds.sport_library))
        appBar.setRightIcon(DrawableResources.ic_filter)
        setupRecycler()
    }

    override fun initData() {
        appBar.onRightIconClick {
            showFilterDialog()
        }
        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        // The tapped item's duid selects which detail page the web view opens.
        binding.rvSport.bindingAdapter.onClick(ViewIds.sportItemLayout) {
            val model = getModel<SportLibraryItem>()
            WebViewActivity.start(
                this@SportLibraryActivity,
                "/#/pages/sportDetail/sportDetail?duid=${model.duid}",
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This also performs the first load, since initData only registers listeners.
        reloadData()
    }

    // ---------------- UI Actions ----------------
    private fun setupRecycler() {
        // items becomes the adapter's models, and loadPage changes items and then calls
        // notifyDataSetChanged.
        binding.rvSport.setup {
            addType<SportLibraryItem>(LayoutIds.item_rv_health_library)
            onBind {
                val model = getModel<SportLibraryItem>()
                val binding = getBinding<LibraryItemBinding>()

                // 封面
                ImageKit.loadOssUrl(ImageKit.with(context), model.picture)
                    .override(345, 120)
                    .centerCrop()
                    .placeHolder()
                    .into(binding.libraryItemCover)

                binding.libraryItemTitle.text = model.sportName

                // Any unknown or null intensity code falls through to the very high intensity
                // label.
                val intensityRes = when (model.sportIntensity) {
                    "LOW_GRADE" -> StringResIds.low_intensity
                    "VERY_LOW_GRADE" -> StringResIds.very_low_intensity
                    "MED_GRADE" -> StringResIds.mid_intensity
                    "HIGH_GRADE" -> StringResIds.high_intensity
                    else -> StringResIds.very_high_intensity
                }
                // Joins the intensity label and the duration with its minute suffix, separated by
                // " · ".
                binding.libraryItemDesc.text = ArrayHelper.join(
                    " · ",
                    ResourceUtils.getString(intensityRes),
                    "${model.sportTime}${ResourceUtils.getString(StringResIds.minute)}"
                )

            }
        }.models = items
    }


    private fun showFilterDialog() {
        val dialog = GradeDialog()
        dialog.arguments = null
        // The dialog starts from the current filters, and its callback replaces both of them and
        // reloads from page 0.
        dialog.grade = sportIntensity
        dialog.gradeIndex = durationFilter
        dialog.gradeListener = { index, grade ->
            applyFilter(index, grade)
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun applyFilter(index: Int, grade: String?) {
        durationFilter = index
        sportIntensity = grade
        reloadData()
    }

    private fun reloadData() {
        loadPage(pIndex = 0)
    }

    private fun loadMore() {
        // With nothing loaded, the cursor falls back to 0, which behaves the same as a reload.
        val last = items.lastOrNull()
        loadPage(pIndex = last?.pid ?: 0L)
    }

    // ---------------- Data IO (RxHttp + CacheMode) ----------------
    private fun loadPage(pIndex: Long) {
        lifecycleScope.launchX {
            // The full-page loading state appears only when no rows are shown yet; otherwise the
            // refresh layout's indicators cover the wait.
            if (items.isEmpty()) binding.pageStateLayout.showLoading()
            val params = hashMapOf<String, Any?>().apply {
                put("pageSize", 30)
                // A pIndex of 0 means the first page, so no fieldIndex is sent.
                if (pIndex > 0) put("fieldIndex", pIndex)
                // Maps the duration index to a minute range: 0 is 1–10, 1 is 10–20, 2 is 20–30, 3
                // is 30–40, and 4 is 40 with no upper bound. Any other index sends no duration
                // filter. For example, index 2 sends durationStart=20 and durationEnd=30.
                if (durationFilter >= 0) {
                    when (durationFilter) {
                        0 -> {
                            put("durationStart", 1)
                            put("durationEnd", 10)
                        }

                        1 -> {
                            put("durationStart", 10)
                            put("durationEnd", 20)
                        }

                        2 -> {
                            put("durationStart", 20)
                            put("durationEnd", 30)
                        }

                        3 -> {
                            put("durationStart", 30)
                            put("durationEnd", 40)
                        }

                        4 -> {
                            put("durationStart", 40)
                        }
                    }
                }
                if (!this@SportLibraryActivity.sportIntensity.isNullOrEmpty()) put(
                    "sportIntensity",
                    this@SportLibraryActivity.sportIntensity
                )
            }
            // The network is tried first, and the cache is read if that request fails. The parser
            // turns the response array into a list of SportLibraryItem.
            val result = getRequest(
                "/health/sports/selectPage", params, false, false,
                rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(
                ResultBodyArrayParser<SportLibraryItem>(typeOf<SportLibraryItem>().javaType)
            ).await()
            if (pIndex == 0L) {
                // Clearing happens only after the response arrives, so old rows stay visible while
                // a refresh is in progress.
                items.clear()
                if (result.isEmpty()) binding.pageStateLayout.showEmpty()
            }
            // An empty first page keeps the empty state; every other result shows the content
            // state.
            if (pIndex != 0L || result.isNotEmpty()) binding.pageStateLayout.showContent()
            items.addAll(result)
            binding.rvSport.bindingAdapter.notifyDataSetChanged()
            // Both indicators are stopped, whichever gesture started the load.
            binding.refreshLayout.finishRefresh()
            // Any first-page load leaves load-more enabled, even if it returned only 5 items. A
            // later page of 12 items turns load-more off, while a later page of exactly 30 keeps
            // it on.
            binding.refreshLayout.finishLoadMore()
            // 非首页且不足 30 条时传 false
            binding.refreshLayout.setEnableLoadMore(!(pIndex != 0L && result.size != 30))
        }
    }
}
