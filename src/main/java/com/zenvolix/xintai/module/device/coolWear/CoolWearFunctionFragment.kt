/*
 * Shows the CoolWear device's function menu and sends each tap to a measurement screen, the
 * interval setting or the find-device command. initViews first shows the basic group list from
 * CoolWearDeviceHandler. It then observes CoolWearDataListener.deviceInfoLiveData, so each
 * reported version can swap in the fuller functionGroups list. onFunctionClick matches on each
 * entry's nameRes rather than its position, so one handler serves whichever list is shown. The
 * disconnect button disconnects, unbinds the cached device and finishes the host activity.
 */
package com.zenvolix.xintai.module.device.coolWear

import app.res.StringResIds
import app.bluetooth.device.CommandSender
import ce.com.cenewbluesdk.entity.schedule.DeviceVersion
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper

class CoolWearFunctionFragment : DeviceFunctionFragment() {


    /**
     * Full list for newer firmware: adds HRV, PPG and interval setting beyond what
     * CoolWearDeviceHandler.getFunctionGroups() provides.
     */
    val functionGroups: List<DeviceFunctionGroup> = listOf(
        DeviceFunctionGroup(
            0,
            StringResIds.setting,
            listOf(
                DeviceFunction(
                    0,
                    StringResIds.hr_measure
                ),
                DeviceFunction(
                    1,
                    StringResIds.spo2h_measure
                ),
                DeviceFunction(
                    2,
                    StringResIds.hrv_measure
                ),
                DeviceFunction(
                    3,
                    StringResIds.ppg_measure
                ),
                DeviceFunction(
                    4,
                    StringResIds.measure_interval_setting
                ),
                DeviceFunction(
                    5,
                    StringResIds.find_device,
                    hasSubMenu = false
                ),
            )
        )
    )

    /**
     * A null version leaves the current list and text untouched. Non-null versions update the
     * header text and may switch lists.
     */
    private fun onVersionChanged(version: DeviceVersion?) {
        if (version == null) {
            return
        }
        binding.deviceExtraInfo.text = "版本号: " + version.softwareVer
        // Every dot is removed before parsing, so "1.0.5" becomes 105. Any text that fails to
        // parse gives 0, which falls below the threshold and keeps the basic list.
        val ver = runCatching { version.softwareVer.replace(".", "").toLong() }.getOrDefault(0L)
        // Older firmware only gets the basic function list
        if (ver < 8360020) {
            showFunctionGroups(CoolWearDeviceHandler.getFunctionGroups())
        } else {
            showFunctionGroups(functionGroups)
        }
    }

    override fun initViews() {
        bindDeviceHeader()
        showFunctionGroups(CoolWearDeviceHandler.getFunctionGroups())
        // Runs on each emission while this fragment's lifecycle is active. If no version ever
        // arrives, the basic list shown above stays.
        CoolWearDataListener.deviceInfoLiveData.observe(this) {
            onVersionChanged(it)
        }
    }

    override fun onFunctionClick(index: Int, data: DeviceFunction) {

        // A nameRes with no branch below does nothing.
        when (data.nameRes) {
            StringResIds.hr_measure -> {
                ActivityNavigator.navigate(this@CoolWearFunctionFragment, HeartRateDetectFragment::class.java)
            }

            StringResIds.spo2h_measure -> {
                ActivityNavigator.navigate(this@CoolWearFunctionFragment, DetectSpo2Fragment::class.java)
            }

            StringResIds.measure_interval_setting -> {
                ActivityNavigator.navigate(
                    this@CoolWearFunctionFragment,
                    IntervalSetFragment::class.java
                )
            }

            StringResIds.hrv_measure -> {
                ActivityNavigator.navigate(
                    this@CoolWearFunctionFragment,
                    HrvDetectFragment::class.java
                )
            }

            StringResIds.ppg_measure -> {
                // PPG goes through CwDetectPPGActivity.startIfSupported with a Context instead of
                // ActivityNavigator.
                CwDetectPPGActivity.startIfSupported(requireContext())
            }

            StringResIds.find_device -> {
                // The success toast appears as soon as the request is sent, without waiting for
                // any reply from the device.
                CommandSender.getInstance().requestData()
                ToastHelper.showSuccessRes(StringResIds.tip_send_find_ring_cmd)
            }
        }
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // This line and the next each read the cached device's mac separately, and
                // disconnect runs first. When nothing is cached, both receive a null mac.
                DeviceManager.getDevice()?.disconnect(requireContext(), DeviceRepository.getCachedDevice()?.mac)
                DeviceRepository.unbindDevice(DeviceRepository.getCachedDevice()?.mac)
                requireActivity().finish()
            }
        }
    }
}
