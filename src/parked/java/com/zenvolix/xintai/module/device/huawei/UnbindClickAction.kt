/*
 * Click action that unbinds the device through execute. Its main block connects, unbinds the
 * cached MAC, shows a toast and closes the activity. The other blocks set the operating state or
 * call showError.
 */
package com.zenvolix.xintai.module.device.huawei

import app.res.StringResIds
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10DeviceConfig
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ToastHelper

class UnbindClickAction(private val fragment: HuaweiDeviceFragment) : () -> Unit {
    override fun invoke() = startUnbind()

    private fun startUnbind() {
        execute(fragment.lifecycleOwner(), {
            HwHAY10DeviceConfig.connect(fragment.requireContext())
            // The MAC is read from the cache only after connect returns.
            DeviceRepository.unbindDevice(DeviceRepository.getCachedDevice()?.mac)
            ToastHelper.showErrorRes(StringResIds.operate_success)
            fragment.requireActivity().finish()
        }, null, {
            fragment.setOperatingState(StringResIds.operating)
        }, {
            fragment.showError()
        })
    }
}
