/*
 * Screen for automatic SpO2 measurement that makes sure the user's stored config has
 * spo2MeasureSwitch set to 1. initialization styles the status bar and title, and bindEvent wires
 * the back button. doExtra runs a coroutine task that fetches the config, returns early if the
 * switch is already on, and otherwise posts the update. After the update it syncs settings to the
 * stored device and finally marks the screen loaded.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentSetSpo2hBinding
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

class SetSpo2hFragment : CommonXFragment<FragmentSetSpo2hBinding>() {
    /**
     * Set true only at the end of either path in doExtra; it stays false if the update request
     * fails.
     */
    private var isLoaded = false
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSetSpo2hBinding {
        return FragmentSetSpo2hBinding.inflate(inflater, container, false)
    }

    override fun initialization() {

        requireActivity().window.statusBarColor = R.color.windowBg_1.forColor()
        setAppBarTitle(R.string.spo2h_auto_measure)
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        lifecycleScope.runTask {
            // tryAwait yields null when the fetch fails, so a null config makes null == 1 false
            // and the update is still sent.
            var userConfig =
                getRequest(
                    "/userDeviceConfig/getUserConfigByUid",
                    hashMapOf("uid" to UserConfigMMKV.user?.uid)
                ).toParser(ResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType))
                    .tryAwait()
            // When the stored config has spo2MeasureSwitch 1, no update or device sync is sent
            // and the screen is just marked loaded.
            if (userConfig?.spo2MeasureSwitch == 1) {
                isLoaded = true
                return@runTask
            }

            val params = HashMap<String, Any?>()
            params["uid"] = UserConfigMMKV.user?.uid
            params["spo2MeasureSwitch"] = 1
            // await throws on failure, so the device sync and isLoaded below are skipped; the
            // cache mode reads a cached response if the network request fails.
            postRequest(
                "/userDeviceConfig/updateUserConfig",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            // Sync runs only when a device MAC is stored; without one the switch is still updated
            // and isLoaded set.
            DeviceConfigMMKV.deviceInfo?.mac?.let {
                DeviceHwSetKit.syncHwSetting(it)
            }
            isLoaded = true
        }

    }

}
