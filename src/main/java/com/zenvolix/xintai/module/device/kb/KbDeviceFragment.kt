/*
 * Shows the device's battery, sync time, address, location time, IMEI and wear state, and opens
 * web pages for function items. initViews fills the header and function groups once. Each onResume
 * launches one coroutine that loads alert data, writes the info text, then fetches the latest wear
 * record. The user id feeds the footprint page and both requests.
 */
package com.zenvolix.xintai.module.device.kb

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.entity.WearStatus
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.LocationHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.ColorRes
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * KB 设备的功能设置页：显示电量、定位信息和佩戴状态，并提供功能项入口。
 */
class KbDeviceFragment : DeviceFunctionFragment() {

    /**
     * Lazy, so arguments are read on first use. It is null when there is neither an "arg1"
     * argument nor a stored user, and that null is passed on to the pages and requests.
     */
    private val userId by lazy { arguments?.getString("arg1") ?: UserRepository.getUser()?.uid }

    override fun initViews() {
        bindDeviceHeader()
        showFunctionGroups(KbDeviceProfile.INSTANCE.getFunctionGroups())
    }

    override fun onFunctionClick(index: Int, data: DeviceFunction) {
        val args = bundleOf("arg1" to userId)
        // Matched by the item's string resource id. alert_setting and any other id do nothing.
        when (data.nameRes) {
            StringResIds.electric_fence -> WebViewActivity.openFence(requireContext())
            StringResIds.alert_setting -> {
                // 告警设置项在此不做处理
            }
            StringResIds.check_foot_print -> WebViewActivity.openFootprint(requireContext(), userId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so battery, location and wear state are reloaded each
        // time it becomes visible.
        refreshStatus()
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                val device = DeviceRepository.getCachedDevice()
                // If no device is cached, a null IMEI is passed.
                DeviceRepository.unbindDevice(imei = device?.imei)
                requireActivity().finish()
            }
        }
    }

    private fun refreshStatus() {
        lifecycleScope.launchX {
            // These steps run in sequence in one coroutine. The wear request starts only after the
            // address lookup inside updateDeviceInfo has finished.
            val deviceData = DeviceRepository.getAlertDeviceData(userId)
            updateDeviceInfo(deviceData)
            loadWearStatus()
        }
    }

    private suspend fun updateDeviceInfo(deviceData: com.zenvolix.xintai.entity.device.AlertDeviceData) {
        binding.deviceBattery.text = "${deviceData.electric}%"
        binding.lastSync.text = "最后更新: " + deviceData.updateTime
        binding.lastSync.visibility = View.VISIBLE
        // Falls back to the unknown_location string when the lookup result or any link in the
        // chain is null.
        val addr =
            LocationHelper.fetchLocationAddress(deviceData.lat, deviceData.lon)?.location?.address?.name
                ?: ResourceUtils.getString(StringResIds.unknown_location)
        // Produces three lines, for example "<locate>: <addr>", then "<latest_locate_time>: --"
        // when locationTime is null, then "IMEI:<imei>".
        val sb = StringBuilder()
            .append(ResourceUtils.getString(StringResIds.locate) + ": " + addr)
            .append('\n')
            .append(ResourceUtils.getString(StringResIds.latest_locate_time) + ": " + (deviceData.locationTime ?: "--"))
            .append('\n')
            .append("IMEI:" + deviceData.imei)

        // Adds a trailing newline after the IMEI line.
        val text = sb.append('\n').toString()
        binding.deviceExtraInfo.text = text
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadWearStatus() {
        val params = HashMap<String, String?>().apply {
            put("imei", DeviceRepository.getCachedDevice()?.imei)
            put("uid", userId)
        }
        // tryAwait returns null instead of throwing when the request or parsing fails, so wear is
        // null in that case.
        val wear = getRequest("/deviceWear/getLastOne", params)
            .toAwait(wrapResultBodyDataParser<WearStatus>(typeOf<WearStatus>().javaType))
            .tryAwait()
        // With no wear record, the text shows the unknown string in the text_4 color.
        binding.connectStateText.text = wear?.wearStr ?: ResourceUtils.getString(StringResIds.unknown)
        binding.connectStateText.setTextColor(
            ResourceUtils.getColor(
                wear?.wearColorResId ?: ColorRes.text_4
            )
        )
    }
}
