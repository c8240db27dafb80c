/*
 * Shows a two-row list for one family member: a basic-info row holding height and age, and a
 * weight row. Both rows start as blank placeholders until onFetchDataLoadData reads the record
 * using the navigation-arg id and the current user's uid. The save button reads both rows and
 * posts them as an update. It then re-reads the record into the shared user field and notifies the
 * adapter.
 */
package com.zenvolix.xintai.module.relative.detail

import com.zenvolix.xintai.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rxhttp.wrapper.cahce.CacheMode

/**
 * Lists a family member's height, age and weight and saves edits back to the server.
 */
class FamilyInfoFragment : VBFragment<FragmentFamilyInfoBinding>() {

    /**
     * Assigned only by a successful load or save, so reading it before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: User

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamilyInfoBinding {
        return FragmentFamilyInfoBinding.inflate(inflater, container, false)
    }

    override fun onBindViewInitialize(view: View, savedInstanceState: Bundle?) {
        super.onBindViewInitialize(view, savedInstanceState)
        mVB.rvInfo.grid(2).linear().setup {
            addType<Cont.BasicInfo>(R.layout.item_device_user_basic_info)
            addType<Cont.Weight>(R.layout.item_device_user_basic_weight)
            R.id.tv_save.onClick {
                // Indices 0 and 1 rely on the model order set below, with BasicInfo first and
                // Weight second; with any other order these typed lookups fail.
                val params = hashMapOf<String, Any?>(
                    "height" to getModel<Cont.BasicInfo>(0).height,
                    "weight" to getModel<Cont.Weight>(1).weight,
                    "age" to getModel<Cont.BasicInfo>(0).age,
                    "fillUserInfo" to false
                )
                // The same map feeds both the update and the reload, so both carry the same family
                // and main user ids.
                execute {
                    // The ids are read inside execute, so each save uses the values current at
                    // click time.
                    params["familyUserId"] = arg<String>(KEY_ARG_USER_ID)
                    params["mainUserId"] = UserRepository.user?.uid
                    // Awaited first, so the read-back runs only after the update response arrives.
                    postRequest("/family/updateFmBasic", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwaitResponse<Any>()
                    user = getRequest("/family/getFmBasic", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwaitResultResponse<User>()
                    mVB.rvInfo.bindingAdapter.notifyDataSetChanged()
                    // Reached only when both requests return without throwing.
                    ToastHelper.showSuccessRes(R.string.save_success)
                }
            }
        }.models = listOf(
            Cont.BasicInfo("", ""),
            Cont.Weight()
        )
    }

    override fun onFetchDataLoadData(isRefresh: Boolean, params: Bundle?) {
        super.onFetchDataLoadData(isRefresh, params)
        lifecycleScope.launch {
            // Cancellation is rethrown so the coroutine still stops with the lifecycle. Any other
            // failure is printed and leaves user unset and the placeholders in place.
            user = try {
                getRequest("/family/getFmBasic", mapOf(
                    "familyUserId" to arg<String>(KEY_ARG_USER_ID),
                    "mainUserId" to UserRepository.user?.uid
                )).toAwaitResultResponse<User>()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here skips the model replacement below.
                return@launch
            }
            // Replaces the placeholders, and null fields show as empty strings.
            mVB.rvInfo.models = listOf(
                Cont.BasicInfo(user.height ?: "", user.age ?: ""),
                Cont.Weight(user.weight ?: "")
            )
        }
    }

}
