/*
 * Shows the device bound to the current user and lets them unbind it. initData fetches the device
 * by uid and fills in the serial and the latest sync time. If that load fails, handleError shows
 * the error and closes the host activity. The unbind button opens a confirmation dialog whose
 * confirm action runs unbindDevice. unbindDevice posts the serial currently shown in weiCeSn, so
 * it relies on initData having filled that view first.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device2.weice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.GlucometerDevice
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.stringResource
import app.ui.binding.WeiCeInfoBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.StringResIds
import rxhttp.toAwait

class DeviceInfoFragment : BaseBindingFragment<WeiCeInfoBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WeiCeInfoBinding {
        return WeiCeInfoBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        binding.disconnect.setOnClickListener {
            val dialog = ConfirmDialog()
            dialog.arguments = null
            dialog.message = "确认解绑该设备吗"
            dialog.confirmListener = { unbindDevice() }
            dialog.show(parentFragmentManager, null)
        }
    }

    private fun unbindDevice() {
        lifecycleScope.execute({
            val params = HashMap<String, Any?>()
            params.put("uid", UserRepository.getUser()?.uid)
            // The serial is read back from the view that initData filled, so the request unbinds
            // whatever device the last successful load displayed.
            params.put("imei", binding.weiCeSn.text.toString())
            postRequest("/userDetectionDevice/del", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            // Reached only when the request succeeds; a failure skips the toast and finish and
            // shows the error instead.
            ToastHelper.showSuccessRes(StringResIds.unbind_success)
            // The host activity is finished rather than left on this screen, because the device
            // shown here is no longer bound.
            requireActivity().finish()
        },
            { ToastHelper.showError(it.getErrorMsg()) },
            onStart = { showLoadingRes(StringResIds.operating) },
            onFinally = { hideLoading() },
        )
    }


    override fun initData() {
        lifecycleScope.execute({
            val params = HashMap<String, Any?>()
            params.put("uid", UserRepository.getUser()?.uid)
            val data = getRequest("/userDetectionDevice/getByUid", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(wrapResultBodyDataParser<GlucometerDevice>(typeOf<GlucometerDevice>().javaType))
                .await()
            binding.weiCeSn.text = data.imei
            // The text is the sync-time label, then a colon and a space, then updateTime exactly
            // as the server sent it, with no formatting.
            binding.latestTime.text = StringBuilder().run {
                append(stringResource(StringResIds.latest_sync_time))
                append(": ")
                append(data.updateTime)
                toString()
            }
        }, ::handleError)
    }

    /**
     * This is the error path for the initial load only. After the toast it finishes the activity,
     * so a failed fetch never leaves an empty info screen open.
     */
    private fun handleError(error: Throwable) {
        ToastHelper.showError(error.getErrorMsg())
        requireActivity().finish()
    }

}
