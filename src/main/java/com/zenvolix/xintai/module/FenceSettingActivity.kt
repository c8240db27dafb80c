/*
 * Shows the list of fences for one user and opens a web map page to add a fence or to view a
 * tapped one. Each time the screen resumes, it fetches the list from the network and falls back to
 * the cache if the request fails. It then refills the shared `fences` list, hands it to the list
 * adapter and switches the page between loading, empty, content and error states. The opt-in is
 * needed for `typeOf<FenceInfo>().javaType`, which builds the element type for the array parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module

import androidx.lifecycle.lifecycleScope
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.entity.FenceInfo
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.FenceMapBinding
import com.zenvolix.xintai.databinding.ItemRvFenceInfoBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import rxhttp.toAwait

class FenceSettingActivity : CommonActivity<FenceMapBinding>() {

    // Uid passed in by the caller, otherwise the logged-in user's uid
    private val familyUid by lazy {
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid
    }

    /**
     * Kept across resumes, so once it holds data, later refreshes skip the loading state.
     */
    private val fences = mutableListOf<FenceInfo>()

    companion object {}

    override fun initData() {
        // No fence id is passed here, unlike the item tap further down.
        binding.addFenceButton.setOnClickListener { ShowWebActivity.showFenceMap(this) }
    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.electric_fence)

        binding.fenceList.setup {
            addType<FenceInfo>(LayoutIds.item_rv_fence_info)

            onBind {
                val item = getModel<FenceInfo>()
                val binding = getBinding<ItemRvFenceInfoBinding>()

                binding.fenceName.text = item.name
                // Icon is chosen by matching the fence name against the preset names
                binding.fenceIcon.setImageResource(
                    when (item.name) {
                        // The names are looked up on every bind. A fence with a custom name, such
                        // as "Gym", matches none of them and gets the default icon.
                        ResourceUtils.getString(StringResIds.home) -> DrawableResources.ic_home
                        ResourceUtils.getString(StringResIds.company) -> DrawableResources.ic_company
                        ResourceUtils.getString(StringResIds.school) -> DrawableResources.ic_school
                        else -> DrawableResources.ic_default_location
                    }
                )
            }

            onClick(ViewIds.fenceItemLayout) {
                val item = getModel<FenceInfo>()
                // The tapped fence's `duid` tells the map page which fence to show.
                ShowWebActivity.showFenceMap(this@FenceSettingActivity, item.duid)
            }
        }
    }

    override fun createBinding(): FenceMapBinding =
        FenceMapBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()

        lifecycleScope.execute({
            // Only a load that starts with no data shows the spinner; otherwise the old rows stay
            // visible while the list refreshes.
            if (fences.isEmpty()) {
                binding.pageStateLayout.showLoading()
            }

            val params = HashMap<String, Any?>()
            // If neither the intent extra nor a logged-in user supplies a uid, this value is null.
            params["familyUserId"] = familyUid
            params["mainUserId"] = UserRepository.getUser()?.uid
            val fenceList = getRequest(
                "/geography/fence/list/by/user",
                params,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyArrayParser<FenceInfo>(typeOf<FenceInfo>().javaType))
                .await()

            // Clearing first replaces the data, so repeated resumes do not stack duplicate rows.
            fences.clear()
            fences.addAll(fenceList)
            binding.fenceList.bindingAdapter.models = fences

            if (fences.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            } else {
                binding.pageStateLayout.showContent()
            }
        }, {
            // Any failure replaces the page with the error message, even when older rows were
            // already on screen.
            binding.pageStateLayout.showError(it.getErrorMsg())
        })
    }

}
