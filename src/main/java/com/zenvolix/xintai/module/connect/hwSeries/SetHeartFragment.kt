/*
 * Screen that turns on the continuous heart-rate measuring mode for the current user when it
 * opens. doExtra fetches the user's device config from the server and stops if
 * restHeartMeasureMode is already 1. Otherwise it posts the mode as 1 and then pushes the settings
 * to the saved device if a MAC is stored. isLoaded becomes true on both finishing paths and is not
 * read in this file.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentHeartSetBinding
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class SetHeartFragment : CommonXFragment<FragmentHeartSetBinding>() {
    private var isLoaded = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHeartSetBinding {
        return FragmentHeartSetBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        setAppBarTitle(R.string.measure_hr_continuously)
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        runTask(lifecycleScope) {
            // tryAwait yields null instead of throwing, so a failed fetch falls through to the
            // update below rather than ending the task.
            val config = getRequest("/userDeviceConfig/getUserConfigByUid", hashMapOf<String, Any?>("uid" to UserConfigMMKV.user?.uid))
                .toParser(ResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType))
                .tryAwait()
            // Example: a config with mode 0, or no config at all, goes on to the update; mode 1
            // returns at once.
            if (config != null && config.restHeartMeasureMode == 1) {
                this@SetHeartFragment.isLoaded = true
                return@runTask
            }
            postRequest(
                "/userDeviceConfig/updateUserConfig",
                hashMapOf<String, Any?>("uid" to UserConfigMMKV.user?.uid, "restHeartMeasureMode" to 1),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            // Sync runs only when the stored device info has a MAC; otherwise only the server copy
            // changes.
            DeviceConfigMMKV.deviceInfo?.mac?.also {
                DeviceHwSetKit.syncHwSetting(it)
            }
            this@SetHeartFragment.isLoaded = true
        }
    }
}
