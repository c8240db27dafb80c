package com.zenvolix.xintai.module

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType

/**
 * Captures a concrete device, so invoking it binds that exact device rather than leaving the
 * device choice open.
 */
internal class DeviceLogicOnDeviceClickLogicClosure10(
    private val bindAnotherDevice: (ProductType?, PlatformSupportDevice?) -> Unit,
    private val savedDeviceType: ProductType?,
    private val device: PlatformSupportDevice
) : () -> Unit {

    override fun invoke() {
        bindAnotherDevice(savedDeviceType, device)
    }
}
