/*
 * Shows a paged list of health plans for the plan type each subclass supplies, and opens a plan's
 * detail page when it is tapped. The adapter set up in initList uses the plans list as its models,
 * and loadList fills that list in place. Each page is fetched with the pid of the last loaded plan
 * as a cursor. Pull-to-refresh restarts from the first page, and load-more continues from that
 * cursor.
 */
package com.zenvolix.xintai.module.healthSport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.support.BaseBindingFragment
import com.zenvolix.xintai.entity.HealthPlan
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.gone
import com.zenvolix.xintai.tools.visible
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.HealthPlanBinding
import com.zenvolix.xintai.databinding.ItemRvHealthPlanBinding
import com.zenvolix.xintai.image.ImageKit
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class HealthPlanListFragment : BaseBindingFragment<HealthPlanBinding>() {
    /**
     * Sent as the request's "type" parameter and also passed to the detail page.
     */
    abstract val planType: Int

    /**
     * The same instance becomes the adapter's models, so loadList must change it in place and then
     * notify the adapter.
     */
    private val plans = ArrayList<HealthPlan>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HealthPlanBinding {
        return HealthPlanBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        // pull to refresh reloads the first page
        binding.refreshLayout.setOnRefreshListener {
            loadList()
        }
        // load more continues after the last loaded plan
        binding.refreshLayout.setOnLoadMoreListener {
            // If no plans are loaded yet, the cursor falls back to 0, which reloads the first
            // page.
            loadList(plans.lastOrNull()?.pid ?: 0L)
        }
        binding.rvList.bindingAdapter.onClick(ViewIds.healthPlanLayout) {
            val item = getModel<HealthPlan>()
            WebViewActivity.openPlanDetail(requireContext(), item.schemeUrl, item.title, item.duid, planType)
        }
    }

    override fun initData() {
        loadList()
    }

    override fun initViews() {
        initList()
    }

    private fun initList() {
        binding.rvList.setup {
            addType<HealthPlan>(LayoutIds.item_rv_health_plan)
            onBind {
                val item = getModel<HealthPlan>()
                val b = getBinding<ItemRvHealthPlanBinding>()
                // The requested size is 220*3/2 by 160*3/2, which is 330 by 240 pixels.
                ImageKit.loadOssUrl(ImageKit.with(context), item.pictureUrl)
                    .override(220 * 3 / 2, 160 * 3 / 2)
                    .placeHolder()
                    .into(b.articleCover)
                b.planUnderGoingLabel.isVisible = item.isUse == 1
                b.planTitle.text = item.title
                b.planDesc.text = item.subTitle
                // A count of zero hides the line instead of showing "0 people".
                if (item.useNum == 0) {
                    b.planExtraDesc.gone()
                } else {
                    b.planExtraDesc.visible()
                    b.planExtraDesc.text =
                        DecimalFormatter.format(item.useNum) + " " + ResourceUtils.getString(StringResIds.people_are_using)
                }
            }
        }.models = plans
    }

    /** [fieldIndex] is the pid of the last loaded plan; 0 loads the first page. */
    @OptIn(ExperimentalStdlibApi::class)
    private fun loadList(fieldIndex: Long = 0) {
        lifecycleScope.launchX {
            // The loading state appears only when nothing is listed yet, so a refresh keeps the
            // current rows visible.
            if (plans.isEmpty()) {
                binding.stateLayout.showLoading()
            }
            val params = HashMap<String, Any>()
            params["type"] = planType
            params["pageSize"] = 30
            // The first page sends no cursor at all.
            if (fieldIndex > 0) {
                params["fieldIndex"] = fieldIndex
            }
            val data = getRequest(
                "/scheme/selectPage",
                params,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyArrayParser<HealthPlan>(typeOf<HealthPlan>().javaType)).await()
            // The list is cleared only after the response arrives, so old rows stay visible while
            // a refresh loads.
            if (fieldIndex == 0L) {
                plans.clear()
                // An empty first page shows the empty state, and showContent below is skipped.
                if (data.isEmpty()) binding.stateLayout.showEmpty()
            }
            plans.addAll(data)
            binding.rvList.bindingAdapter.notifyDataSetChanged()
            if (plans.isNotEmpty()) binding.stateLayout.showContent()
            // Both calls run on every load, whichever gesture started it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Load-more stays enabled after the first page. For a later page it turns off once
            // that page is short: with cursor 500 and 12 results, the expression gives !(true &&
            // true), which is false.
            binding.refreshLayout.setEnableLoadMore(!(fieldIndex != 0L && data.size != 30))
        }
    }
}
