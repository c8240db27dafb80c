/*
 * Shows a four-row list of device details: the name, firmware or software version, serial, and
 * MAC. The rows are first filled from the cached device config. After that, they are refreshed
 * from a live device-list query when a suitable device is found. The initialization method sets up
 * the list adapter and cached models. The doExtra method later swaps in new models. The bindEvent
 * method wires the app-bar back button to the activity's back dispatcher.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentHwDeviceDetailBinding
import com.zenvolix.xintai.databinding.ItemRvDeviceInfoBinding
import com.zenvolix.xintai.hwDevice.DeviceHwAcKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class DeviceDetailFragment : CommonXFragment<FragmentHwDeviceDetailBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHwDeviceDetailBinding {
        return FragmentHwDeviceDetailBinding.inflate(inflater, container, false)
    }

    /**
     * If no device info is cached, all four rows still appear with their titles and empty values,
     * because each null field falls back to an empty string.
     */
    override fun initialization() {
        setAppBarTitle(R.string.device_info)
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)

        val deviceInfo = DeviceConfigMMKV.deviceInfo
        binding.rvInfo.divider(R.drawable.shape_layout_divider).setup {
            addType<Pair<String, String>>(R.layout.item_rv_device_info)
            onBind {
                val data = getModel<Pair<String, String>>()
                // When no item binding is available, the row is left unbound rather than failing.
                val itemBinding = getBindingOrNull<ItemRvDeviceInfoBinding>() ?: return@onBind
                itemBinding.title.text = data.first
                itemBinding.content.text = data.second
            }
        }.models = mutableListOf(
            forString(R.string.device_name) to (deviceInfo?.name ?: ""),
            forString(R.string.device_version) to (deviceInfo?.firmwareVersion ?: ""),
            forString(R.string.device_sn) to (deviceInfo?.imei ?: ""),
            forString(R.string.device_mac) to (deviceInfo?.mac ?: ""),
        )
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }

    /**
     * Runs on the fragment's lifecycleScope, after the cached rows from initialization are already
     * shown.
     */
    override fun doExtra() {
        lifecycleScope.runTask {
            // Only the second component of the result is used here, as the device list to search.
            val getDeviceListBean = DeviceHwAcKit.getDeviceList()
            // Only a device whose deviceConnectState equals 2 is shown; if none matches, the
            // cached rows stay.
            val deviceBean = getDeviceListBean.second.firstOrNull { it.DeviceConnectState == 2 } ?: return@runTask

            // Uses the same four titles in the same order as initialization, so each cached row is
            // replaced by its live counterpart.
            binding.rvInfo.models = (
                mutableListOf(
                    forString(R.string.device_name) to (deviceBean.DeviceName ?: ""),
                    forString(R.string.device_version) to (deviceBean.SoftVersion ?: ""),
                    forString(R.string.device_sn) to (deviceBean.DeviceSn ?: ""),
                    forString(R.string.device_mac) to (deviceBean.DeviceMac ?: ""),
                )
            )
            // Forces a full redraw of the list after the models are reassigned.
            binding.rvInfo.bindingAdapter.notifyDataSetChanged()
        }
    }

}
