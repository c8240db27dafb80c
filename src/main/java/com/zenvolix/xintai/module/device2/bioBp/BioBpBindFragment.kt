/*
 * Binds a networked blood-pressure device by its serial number. The number and the current user's
 * uid are posted to /userDetectionDevice/add. On success a toast is shown and this screen is
 * replaced by BioBpBindFragment2, while a failure shows the error text. A help button opens an
 * article page.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.view.View
import androidx.lifecycle.lifecycleScope
import bind.ImeiBindFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.StringResIds
import rxhttp.toAwait

class BioBpBindFragment : ImeiBindFragment() {

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindDevice(sn: String?) {
        // A null or empty serial only shows a toast, and no request is sent.
        if (sn.isNullOrEmpty()) {
            ToastHelper.showErrorRes(StringResIds.plz_input_device_sn)
            return
        }

        execute(lifecycleScope, {
            // If no user is cached, the uid entry holds null.
            postRequest("/userDetectionDevice/add", hashMapOf<String, Any?>(
                "imei" to sn, "uid" to UserRepository.getUser()?.uid
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastHelper.showSuccessRes(StringResIds.bind_success)
            // This line is reached only after a successful await.
            ActivityNavigator.replaceFragment(this@BioBpBindFragment, BioBpBindFragment2::class.java)
        }, { ToastHelper.showError(it.getErrorMsg()) }, {
            showLoadingRes(StringResIds.operating)
        }, {
            hideLoading()
        })
    }

    override fun initListeners() {
        super.initListeners()
        binding.helpTipsButton.visibility = View.VISIBLE
        binding.helpTipsButton.setOnClickListener {
            WebViewActivity.openNewsArticleB(requireContext())
        }
    }
}
