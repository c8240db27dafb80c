/*
 * Continuous heart-rate measurement screen that makes sure the user's resting heart-rate mode is
 * on when it loads. initViews colours the status bar and sets the title. initData runs one
 * coroutine that fetches the user's device config, posts an update when the mode is not 1, and
 * then syncs settings to the cached device.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import app.support.BaseBindingFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import app.res.StringResIds
import app.ui.binding.HeartSetBinding
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class HeartRateMeasureFragment : BaseBindingFragment<HeartSetBinding>() {

    /**
     * Becomes true only after the config check and any update in initData have completed.
     */
    private var configLoaded = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HeartSetBinding.inflate(inflater, container, false)

    override fun initViews() {
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        setTitle(StringResIds.measure_hr_continuously)
    }

    override fun initData() {
        lifecycleScope.launchX {
            val user = UserRepository.getUser()
            // tryAwait returns null instead of throwing, so a failed fetch leaves config null and
            // the update below still runs.
            val config: YzUserConfig? = getRequest(
                "/userDeviceConfig/getUserConfigByUid",
                hashMapOf("uid" to user?.uid)
            )
                .toAwait<YzUserConfig>(wrapResultBodyDataParser(typeOf<YzUserConfig>().javaType))
                .tryAwait()
            // Turn on resting heart rate measurement unless the server already has it enabled
            if (config?.restHeartMeasureMode != 1) {
                val jsonMap = HashMap<String, Any?>()
                jsonMap["uid"] = UserRepository.getUser()?.uid
                jsonMap["restHeartMeasureMode"] = 1
                // Plain await is used here, so a failed update ends the coroutine before the
                // device sync and before configLoaded is set.
                postRequest(
                    "/userDeviceConfig/updateUserConfig",
                    jsonMap,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                val mac = DeviceRepository.getCachedDevice()?.mac
                // Without a cached device MAC, the server is still updated but no device sync
                // happens.
                if (mac != null) {
                    DeviceHwSetKit.syncHwSetting(mac)
                }
            }
            configLoaded = true
        }
    }
}
