/*
 * Collects height, weight and waist from three rulers as the second user setup step. Each ruler's
 * listener mirrors its value into a text view. Submitting reads the rulers' current values
 * directly, posts them, refreshes the stored user, opens the home screen and finishes this
 * activity.
 */
package com.zenvolix.xintai.module.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.support.BaseBindingFragment
import app.ui.binding.UserInit2Binding
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 用户初始化第二步：身高/体重/腰围选择并提交。
 */
class BodyInfoFragment : BaseBindingFragment<UserInit2Binding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserInit2Binding {
        return UserInit2Binding.inflate(inflater, container, false)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initData() {
        // toInt truncates rather than rounds, so a ruler value of 172.8 is shown as 172. Weight
        // and waist follow the same pattern.
        requireBinding().rulerHeight.setOnValueChangedListener { value ->
            requireBinding().heightText.text = value.toInt().toString()
        }

        requireBinding().rulerWeight.setOnValueChangedListener { value ->
            requireBinding().weightText.text = value.toInt().toString()
        }

        requireBinding().rulerWaist.setOnValueChangedListener { value ->
            requireBinding().waistText.text = value.toInt().toString()
        }

        ResourceUtils.configureView(requireBinding().rulerHeight)
        ResourceUtils.configureView(requireBinding().rulerWeight)
        ResourceUtils.configureView(requireBinding().rulerWaist)

        requireBinding().submitButton.setOnClickListener {
            // execute runs this block in the fragment's lifecycleScope. The lambdas after null
            // show the operating text and hide the loading view.
            execute(lifecycleScope, {
                // uid is null when no user is stored. The waist value is sent under the key m62.
                val params = hashMapOf<String, Any?>(
                    "uid" to UserRepository.getUser()?.uid,
                    "height" to requireBinding().rulerHeight.currentValue,
                    "weight" to requireBinding().rulerWeight.currentValue,
                    "m62" to requireBinding().rulerWaist.currentValue
                )

                // This cache mode falls back to a cached response if the network call fails. await
                // suspends until the body is parsed, so the steps below run only after it returns
                // without throwing.
                postRequest(
                    "/user/info/updateBasic",
                    params,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                UserRepository.refreshUserInfo()
                HomeActivity.start(requireContext())
                requireActivity().finish()
            }, null, {
                showLoadingRes(StringResIds.operating)
            }, {
                hideLoading()
            })
        }
    }
}
