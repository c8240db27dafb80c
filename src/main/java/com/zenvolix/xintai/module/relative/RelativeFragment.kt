/*
 * Shows the current user's family members in a list that reloads on every resume and on
 * pull-to-refresh. loadRelatives fetches the members through UserRepository inside
 * lifecycleScope.execute and moves pageStateLayout between loading, empty, content and error, with
 * the refresh indicator finished in onFinally. A row whose familyUserId equals the logged-in
 * user's uid is shown as the user themself and opens PersonalDetailActivity. Any other row shows
 * its relation and opens RelativeInfoActivity with that id. The add button offers two ways to link
 * a relative, by account or by IMEI, and each starts its own activity.
 */
package com.zenvolix.xintai.module.relative

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.image.ImageKit
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import app.ui.binding.RelativeHomeBinding
import com.zenvolix.xintai.databinding.ItemRvRelativeBinding
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.PersonalDetailActivity
import com.zenvolix.xintai.module.relative.detail.RelativeInfoActivity
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.PhoneValidator
import com.zenvolix.xintai.tools.ResourceUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.support.BaseBindingFragment

class RelativeFragment : BaseBindingFragment<RelativeHomeBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelativeHomeBinding {
        return RelativeHomeBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.associate_with_relative)

        binding.rvRelative.divider(DrawableResources.shape_layout_divider_with_padding).setup {
            addType<Relative>(LayoutIds.item_rv_relative)

            onBind {
                val binding = getBinding<ItemRvRelativeBinding>()
                val relative: Relative = getModel()
                // This is the same uid check the click handler uses, so a row's label and its
                // destination stay in step. rightText is cleared because row views are recycled
                // and could still hold the relatives-account label.
                if (relative.familyUserId == UserRepository.getUser()?.uid) {
                    binding.relativeName.setText(StringResIds.myself)
                    binding.rightText.text = ""
                } else {
                    binding.relativeName.text = relative.relation
                    binding.rightText.text = ResourceUtils.getString(StringResIds.relatives_account)
                }
                ImageKit.with(this@RelativeFragment).load(relative.avatar)
                    .into(binding.relativeAvatar)

                // Visibility is set in both branches because rows are reused; hiding the view when
                // the risk list is null or empty stops an earlier row's risks from showing.
                if (!relative.riskList.isNullOrEmpty()) {
                    binding.relativeDesc.isVisible = true
                    binding.relativeDesc.text = PhoneValidator.join("；", relative.riskList)
                    binding.relativeDesc.setTextColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
                } else {
                    binding.relativeDesc.isVisible = false
                    binding.relativeDesc.setTextColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
                }
            }
        }
    }

    fun loadRelatives() {
        // The second lambda receives the failure and puts its message on the error page, replacing
        // whatever state was shown before.
        lifecycleScope.execute({
            // Only show the loading state when there is nothing on screen yet
            if (binding.rvRelative.models.isNullOrEmpty()) {
                binding.pageStateLayout.showLoading()
            }
            val result = UserRepository.fetchFamilyMembers()
            // The list is replaced wholesale, so an empty result clears any earlier rows before
            // the empty state shows.
            binding.rvRelative.models = result
            if (result.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            } else {
                binding.pageStateLayout.showContent()
            }
        }, {
            binding.pageStateLayout.showError(it.getErrorMsg())
        }, onFinally = {
            binding.refreshLayout.finishRefresh()
        }
        )
    }

    override fun onResume() {
        // Reloading on resume picks up relatives added or changed in the activities this screen
        // starts, because returning from them resumes this fragment.
        super.onResume()
        loadRelatives()
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            loadRelatives()
        }

        // This relies on setup in initViews having already attached the binding adapter to
        // rvRelative.
        binding.rvRelative.bindingAdapter.onClick(ViewIds.relativeLayout) {
            val relative: Relative = getModel()
            if (relative.familyUserId == UserRepository.getUser()?.uid) {
                PersonalDetailActivity.start(requireContext())
            } else {
                RelativeInfoActivity.launch(requireContext(), relative.familyUserId)
            }
        }

        binding.add.setOnClickListener {
            ListDialogFragment(
                listOf(
                    ResourceUtils.getString(StringResIds.associate_via_account),
                    ResourceUtils.getString(StringResIds.associate_via_imei)
                ),
                itemClickBlock = lambda@{
                    // The indexes follow the order of the option list above: 0 links by account
                    // and 1 by IMEI. Any other index does nothing.
                    when (it) {
                        0 -> {
                            RelativeAddPhoneActivity.start(requireContext())
                        }

                        1 -> {
                            RelativeAddImeiActivity.start(requireContext())
                        }
                    }
                }, converterBlock = {
                    this
                }
            ).show(parentFragmentManager, null)
        }
    }
}
