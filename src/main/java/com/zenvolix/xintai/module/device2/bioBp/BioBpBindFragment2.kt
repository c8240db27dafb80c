/*
 * Shows the current user's bound device and lets them unbind it. initData looks the device record
 * up by uid with deviceType 2, then fills in the serial number and latest sync time; if the lookup
 * fails, it shows a toast and closes the host activity. The disconnect button opens a
 * ConfirmDialog. On confirm, the fragment posts the uid and the serial number shown on screen to
 * the delete endpoint. So unbinding relies on initData having filled bioBpDeviceSN first.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.jstudio.jkit.ToastKit
import app.ui.binding.BioBpInfoBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.StringResIds
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BioBpBindFragment2: BaseBindingFragment<BioBpInfoBinding>() {
    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): BioBpInfoBinding {
        return BioBpInfoBinding.inflate(inflater, container, false)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initData() {
        // The first lambda does the work and the second handles any thrown error. A failed lookup
        // leaves nothing to show, so the error path closes the screen.
        lifecycleScope.execute({
            val params = HashMap<String, Any?>()
            // A missing user puts a null uid into the params instead of skipping the request.
            params["uid"] = UserRepository.getUser()?.uid
            params["deviceType"] = 2
            // With this cache mode, rxhttp tries the network first and uses a cached response only
            // when the network request fails.
            val glucometerDevice = getRequest("/userDetectionDevice/getByUid", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(wrapResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType))
                .await()
            binding.bioBpDeviceSN.text = glucometerDevice.imei
            binding.latestTime.text = "${getString(StringResIds.latest_sync_time)}: ${glucometerDevice.updateTime.dateStr}"
        }, { showErrorAndFinish(it) })
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        binding.disconnect.setOnClickListener {
            ConfirmDialog().apply {
                arguments = null
                message = "确认解绑该设备吗"
                confirmListener = {
                    // Runs in this fragment's scope, not the dialog's
                    this@BioBpBindFragment2.lifecycleScope.execute({
                        val params = HashMap<String, Any?>()
                        params["uid"] = UserRepository.getUser()?.uid
                        // The serial number comes from the TextView, not from a stored field. If
                        // initData has not filled it yet, whatever text the layout holds is sent
                        // instead.
                        params["imei"] = this@BioBpBindFragment2.binding.bioBpDeviceSN.text.toString()
                        postRequest("/userDetectionDevice/del", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                            .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                            .await()
                        ToastKit.show(StringResIds.unbind_success)
                        this@BioBpBindFragment2.requireActivity().finish()
                    }, { ToastKit.show(it.getErrorMsg()) }, {
                        // The third lambda shows the loading indicator for the unbind request.
                        this@BioBpBindFragment2.showLoadingRes(StringResIds.operating)
                    }, {
                        // Runs after the unbind attempt, whether it succeeded or failed.
                        this@BioBpBindFragment2.hideLoading()
                    })
                }
                show(this@BioBpBindFragment2.parentFragmentManager, null)
            }
        }
    }

    /**
     * A toast alone is not enough, because the screen has nothing to show without the record.
     */
    private fun showErrorAndFinish(throwable: Throwable) {
        ToastKit.show(throwable.getErrorMsg())
        requireActivity().finish()
    }
}
