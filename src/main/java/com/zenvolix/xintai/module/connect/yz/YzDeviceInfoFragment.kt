package com.zenvolix.xintai.module.connect.yz

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentYzDeviceInfoBinding
import com.zenvolix.xintai.databinding.ItemRvDeviceInfoBinding
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/**
 * Shows the bound YZ device's name, firmware version, serial number and MAC as title and value
 * rows, as the device settings keep them.
 */
class YzDeviceInfoFragment : CommonXFragment<FragmentYzDeviceInfoBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentYzDeviceInfoBinding =
        FragmentYzDeviceInfoBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle(R.string.device_info)
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)

        val deviceInfo = DeviceConfigMMKV.deviceInfo
        binding.rvInfo.divider(R.drawable.shape_layout_divider).setup {
            addType<Pair<String, String>>(R.layout.item_rv_device_info)
            onBind {
                val data = getModel<Pair<String, String>>()
                val itemBinding = getBindingOrNull<ItemRvDeviceInfoBinding>() ?: return@onBind
                itemBinding.title.text = data.first
                itemBinding.content.text = data.second
            }
        }.models = mutableListOf(
            forString(R.string.device_name) to (deviceInfo?.name ?: ""),
            forString(R.string.device_version) to (deviceInfo?.firmwareVersion ?: ""),
            forString(R.string.device_sn) to (deviceInfo?.sn ?: ""),
            forString(R.string.device_mac) to (deviceInfo?.mac ?: ""),
        )
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }
}
