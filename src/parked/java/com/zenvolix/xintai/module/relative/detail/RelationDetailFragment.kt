/*
 * Shows one family member's detail page. The load looks up the member in the family-user list that
 * the activity-scoped view model refreshes. It fills the top badge and then asks the server for
 * the relation. View setup builds the badge with argument defaults and a three-row list. The load
 * then replaces rows 0 and 1 by index, so row order must stay fixed. Any failure shows a short
 * error and the empty state. The unbind row posts an unbind request and closes the host activity.
 */
package com.zenvolix.xintai.module.relative.detail

import com.zenvolix.xintai.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import rxhttp.wrapper.cahce.CacheMode

@Route(path = ARouterPath.PAGE_FAMILY_RELATION_DETAIL, extras = Priority.PRIORITY_7)
@AndroidEntryPoint
class RelationDetailFragment: Badge80PageController() {

    @Autowired(name = KEY_ARG_USER_ID) @JvmField
    var familyUserId: String? = null

    /**
     * Assigned only after the lookup succeeds; applyRelation reads user.sex, so it must run after
     * that lookup.
     */
    private lateinit var user: User
    private var relation: String? = null

    /**
     * Scoped to the host activity, so fragments in the same activity share this instance and its
     * family-user list.
     */
    private val mViewModel: DeviceRelationsManagerViewModel by activityViewModels()

    override fun onFetchDataLoadData(isRefresh: Boolean, params: Bundle?) {
        super.onFetchDataLoadData(isRefresh, params)
        // The handler catches any uncaught throw, including the error() raised when no member
        // matches, and sends it to onFailed.
        lifecycleScope.launch(CoroutineExceptionHandler { _, t -> onFailed(t) }) {
            showLoading()
            mViewModel.refreshFamilyUsers().let { users ->
                user = users.find {
                    it.id == arg(KEY_ARG_USER_ID, family_user_id)
                } ?: error(ERROR_FAMILY_USER_NOT_EXIST)
                // When mTopBadge is null, every badge update below is skipped silently.
                mTopBadge?.cont?.weekRank = user.weekRank.toString()
                mTopBadge?.cont?.monthRank = user.monthRank.toString()
                mTopBadge?.cont?.weekStepRank = user.weekRank.toString()
                mTopBadge?.cont?.monthStepRank = user.monthRank.toString()
                mTopBadge?.cont?.recordWeekRank = user.recordWeekRank?.toString()
                mTopBadge?.cont?.recordMonthRank = user.recordMonthRank?.toString()
                mTopBadge?.cont?.days = user.days.toString()
                mTopBadge?.cont?.weekLetterRank = user.weekLetterRank?.toString()
                mTopBadge?.cont?.monthLetterRank = user.monthLetterRank?.toString()
                // A null headImgUrl falls back to the URL computed from the user; the nickname
                // line works the same way.
                mTopBadge?.cont?.avatarResource = user.headImgUrl ?: user.calculateProfilePicUrl()
                mTopBadge?.cont?.nickName = user.nickName ?: user.calculateNickName(requireContext())
            }
            // onStart shows the page before the request finishes, so the placeholder rows appear
            // while the relation loads.
            execute(
                block = {
                    relation = getRequest(apiPath = "/family/getRelation", params = mapOf(
                        "familyUserId" to user.id,
                        "mainUserId" to UserRepository.getUser()?.uid
                    ))
                        .toAwaitStringResponse()
                    updateNickName(relation)
                },
                onError = { onFailed(it) },
                onStart = {
                    showSuccess()
                }
            )
        }
    }

    override fun onBindViewInitialize(view: View, savedInstanceState: Bundle?) {
        super.onBindViewInitialize(view, savedInstanceState)
        // Filled from the route arguments so the header shows before the load ends; every rank
        // starts as "0".
        mTopBadge?.cont = TopBadge80Fragment.Cont(
            avatarResource = arg(KEY_ARG_USER_PIC_URL, family_user_pic_url),
            nickName = arg(KEY_ARG_USER_NICK_NAME, family_user_nick_name),
            days = 0.toString(),
            weekRank = 0.toString(),
            monthRank = 0.toString(),
            weekStepRank = 0.toString(),
            monthStepRank = 0.toString()
        )
        // Each model class is tied to its own layout: Item rows and the unbind row.
        mVB.recyclerView.linear().setup {
            addType<Cont.Item>(R.layout.item_device_relation_detail_item)
            addType<Cont.Unbind>(R.layout.item_device_relation_detail_unbind)
        }.models = listOf(
            Cont.Item(R.string.relation, ""),
            Cont.Item(R.string.switch_detail, ""),
            Cont.Item(R.string.unbind, "") {
                // A loading dialog shows at start and closes at the end; no error callback is
                // passed here.
                lifecycleScope.execute({
                    val params = hashMapOf<String, Any?>(
                        "familyUserId" to arg(KEY_ARG_USER_ID, family_user_id),
                        "mainUserId" to UserRepository.getUser()?.uid
                    )
                    postRequest("/family/unbind", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwaitResponse<Any>()
                    // Reached only if the request did not throw, so a failed unbind leaves the
                    // page open.
                    requireActivity().finish()
                }, null, { showLoadingDialog(R.string.operating) }, { dismissLoadingDialog() })
            },
        )
    }

    /**
     * The message may be null; either way the page switches to its empty state.
     */
    private fun onFailed(t: Throwable) {
        t.message.showShortError()
        showEmpty()
    }

    private fun updateNickName(relation: String?) {
        lifecycleScope.launch {
            applyRelation(relation)
        }
    }

    /**
     * A null relation leaves row 0 with its empty value. For sex 2 the key is "female"; for a sex
     * other than 1 or 2, row 1 is left unchanged.
     */
    private suspend fun applyRelation(r: String?) {
        showSuccess()
        r?.run {
            // Index 0 is the relation row created in onBindViewInitialize.
            mVB.recyclerView.mutable[0] = Cont.Item(R.string.relation, KinshipConstants.mapping(r, requireContext()))
        }
        when (user.sex) {
            1 -> "male"
            2 -> "female"
            else -> null
        }?.let {
            mVB.recyclerView.mutable[1] = Cont.Item(R.string.switch_detail, getString(R.string.care_famale_prompt_, getString(it.showValue().toInt())))
        }
    }

}
