/*
 * Binds a device to the current user by its serial. A non-empty serial is posted with the user's
 * uid to the add endpoint. On success the fragment shows a toast and moves to DeviceInfoFragment.
 * A null or empty serial only shows an error toast and sends no request.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device2.weice

import androidx.lifecycle.lifecycleScope
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.replaceFragment
import bind.ImeiBindFragment
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.StringResIds
import rxhttp.toAwait

class AddDeviceFragment : ImeiBindFragment() {

    override fun bindDevice(sn: String?) {
        if (!sn.isNullOrEmpty()) {
            lifecycleScope.execute({
                val params = HashMap<String, Any?>()
                params.put("imei", sn)
                // The uid is null when no user is stored, and the key is still put into the map.
                params.put("uid", UserRepository.getUser()?.uid)
                // The parsed body is thrown away, and the call is awaited only so that a failure
                // is thrown. A failure goes to the error lambda and skips both the toast and the
                // fragment switch.
                postRequest("/userDetectionDevice/add", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                ToastHelper.showSuccessRes(StringResIds.bind_success)
                replaceFragment(DeviceInfoFragment::class.java)
            },
                { ToastHelper.showError(it.getErrorMsg()) },
                onStart = { showLoadingRes(StringResIds.operating) },
                onFinally = { hideLoading() },
            )
            // Returning here limits the error toast below to the null or empty serial case.
            return
        }
        ToastHelper.showErrorRes(StringResIds.plz_input_device_sn)

    }
}
