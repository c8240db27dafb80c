package com.zenvolix.xintai.module

import com.zenvolix.xintai.entity.PlatformSupportDevice

/**
 * Wraps a connect callback and its device so the pair can be passed on as a no-argument action.
 */
class DeviceLogicOnDeviceClickLogicClosure(
    private val connectDevice: (it: PlatformSupportDevice) -> Unit,
    private val device: PlatformSupportDevice
) : () -> Unit {
    override fun invoke() {
        connectDevice.invoke(device)
    }
}
