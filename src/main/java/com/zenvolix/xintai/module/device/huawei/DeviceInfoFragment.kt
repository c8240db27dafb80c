/*
 * Shows a device's name, software version, serial number and MAC address as four label/value rows
 * in a RecyclerView. initViews fills the rows from the locally cached device record and registers
 * the single row type that renders them. initData asks HiHealthDataStore for its device list and,
 * when the call reports error code 0 and a device has DeviceConnectState 2, posts a replacement
 * list built from that device to the UI thread. Both lists hold label/value pairs in the same
 * order, so the live values take the cached values' places row by row.
 */
package com.zenvolix.xintai.module.device.huawei

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.AppContextHolder
import app.support.BaseBindingFragment
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.ui.binding.HwDeviceDetailBinding
import app.ui.binding.TitleContentBinding
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.JsonParser
import com.altania.iwearkit.data.store.HiHealthDataStore

class DeviceInfoFragment : BaseBindingFragment<HwDeviceDetailBinding>() {

    override fun initData() {
        HiHealthDataStore.getDeviceList(AppContextHolder.getContext()) { errorCode, result ->
            if (errorCode != 0) return@getDeviceList
            // The result is turned into a string, parsed as a JSON array, and each element is
            // mapped through the shared Gson into HwConnectDevice.
            val deviceList = JsonParser.parseString(result.toString()).asJsonArray
                .map { JsonUtils.gson.fromJson(it, HwConnectDevice::class.java) }
            // 取第一个已连接的设备
            val device = deviceList.find { it.DeviceConnectState == 2 } ?: return@getDeviceList
            // The callback may run off the main thread, so the list update is posted to the UI
            // thread; nothing is posted if the fragment is detached by then.
            activity?.runOnUiThread {
                // Null fields become empty strings, so all four rows still appear. The labels
                // match initViews so each row is overwritten in place.
                val infoList = listOf(
                    ResourceUtils.getString(StringResIds.device_name) to (device.DeviceName ?: ""),
                    ResourceUtils.getString(StringResIds.device_version) to (device.SoftVersion ?: ""),
                    ResourceUtils.getString(StringResIds.device_sn) to (device.DeviceSn ?: ""),
                    ResourceUtils.getString(StringResIds.device_mac) to (device.DeviceMac ?: ""),
                )
                // Assigning models alone is followed by an explicit notifyDataSetChanged so the
                // visible rows redraw with the new values.
                binding.rvInfo.models = infoList
                binding.rvInfo.bindingAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initViews() {
        setTitleRes(StringResIds.device_info)
        requireActivity().window.statusBarColor =
            ResourceUtils.getColor(ColorRes.windowBg_1)

        // When nothing is cached, device is null and every row shows its label with an empty value
        // until the live list arrives.
        val device = DeviceRepository.getCachedDevice()
        val infoList = listOf(
            ResourceUtils.getString(StringResIds.device_name) to (device?.name ?: ""),
            ResourceUtils.getString(StringResIds.device_version) to (device?.firmwareVersion ?: ""),
            ResourceUtils.getString(StringResIds.device_sn) to (device?.imei ?: ""),
            ResourceUtils.getString(StringResIds.device_mac) to (device?.mac ?: "")
        )
        // The divider drawable is set before setup. Every Pair<String, String> model is mapped to
        // the item_rv_device_info layout.
        binding.rvInfo.divider(DrawableResources.shape_layout_divider).setup {
            addType<Pair<String, String>>(LayoutIds.item_rv_device_info)
            onBind {
                val pair = getModel<Pair<String, String>>()
                // If the row's binding is not a TitleContentBinding, the row is left unbound and
                // no exception is thrown.
                val modelBinding = getBindingOrNull<TitleContentBinding>() ?: return@onBind
                modelBinding.apply {
                    title.text = pair.first
                    content.text = pair.second
                }
            }
        }.models =
            infoList
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HwDeviceDetailBinding {
        // attachToParent is false, so the fragment machinery adds the root view to the container.
        return HwDeviceDetailBinding.inflate(inflater, container, false)
    }
}
