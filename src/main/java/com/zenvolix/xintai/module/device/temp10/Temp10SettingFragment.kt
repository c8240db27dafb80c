/*
 * Settings screen for the TEMP10 device. It fills its header and function groups from
 * Temp10DeviceHandler. After the user confirms, its disconnect button disconnects the current
 * device, unbinds the cached MAC and closes the activity.
 */
package com.zenvolix.xintai.module.device.temp10

import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment

class Temp10SettingFragment : DeviceFunctionFragment() {

    override fun initData() {
        bindDeviceHeader()
        showFunctionGroups(Temp10DeviceHandler.getFunctionGroups())
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                DeviceManager.getDevice()?.disconnect(requireContext(), DeviceRepository.getCachedDevice()?.mac)
                // The cached device is read again here, after disconnect has run.
                DeviceRepository.unbindDevice(DeviceRepository.getCachedDevice()?.mac)
                requireActivity().finish()
            }
        }
    }
}
