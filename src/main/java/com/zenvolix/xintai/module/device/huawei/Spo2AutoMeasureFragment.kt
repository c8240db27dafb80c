/*
 * Makes sure automatic SpO2 measurement is switched on for the current user when this page opens.
 * initData launches a coroutine in lifecycleScope that first fetches the user's device config by
 * uid. If the switch is not already 1, it posts an update setting it to 1 and then, when a cached
 * device with a MAC exists, pushes the settings to that device through DeviceHwSetKit. initViews
 * only sets the status bar colour and title, so the view does not depend on the coroutine's
 * outcome.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.ColorRes
import app.res.StringResIds
import app.ui.binding.Spo2hSettingBinding2
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * Turns on automatic SpO2 measurement on the server and the cached device, unless the user's
 * config already has spo2MeasureSwitch equal to 1.
 */
class Spo2AutoMeasureFragment : BaseBindingFragment<Spo2hSettingBinding2>() {

    private var configLoaded = false

    @OptIn(ExperimentalStdlibApi::class)
    override fun initData() {
        lifecycleScope.launchX {
            // tryAwait yields a nullable config, and a null config is treated the same as a switch
            // that is off.
            val config = getRequest(
                "/userDeviceConfig/getUserConfigByUid",
                params = hashMapOf("uid" to UserRepository.getUser()?.uid)
            )
                .toAwait(wrapResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType))
                .tryAwait()
            // For example, a switch value of 0 or a null config leads to the update and sync. A
            // value of 1 skips both.
            if (config?.spo2MeasureSwitch != 1) {
                // The cache mode sends the request over the network first and reads the cache only
                // if that fails.
                postRequest(
                    "/userDeviceConfig/updateUserConfig",
                    hashMapOf<String, Any?>().apply {
                        this["uid"] = UserRepository.getUser()?.uid
                        this["spo2MeasureSwitch"] = 1
                    },
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                val deviceMac = DeviceRepository.getCachedDevice()?.mac

                // With no cached device or no MAC, the server is still updated but nothing is
                // pushed to a device.
                deviceMac?.let {
                    DeviceHwSetKit.syncHwSetting(it)
                }

            }
            // Reached after the check, or after the update and sync, only when none of the earlier
            // steps threw.
            configLoaded = true
        }
    }

    override fun initViews() {
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        // The title comes from a string resource, while the status bar colour matches the other
        // device setting pages.
        setTitleRes(StringResIds.spo2h_auto_measure)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Spo2hSettingBinding2 {
        return Spo2hSettingBinding2.inflate(inflater, container, false)
    }
}
