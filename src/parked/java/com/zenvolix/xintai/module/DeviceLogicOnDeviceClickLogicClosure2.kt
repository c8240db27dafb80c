package com.zenvolix.xintai.module

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType

/**
 * Always passes null for the device, so only the saved product type reaches the binding callback.
 */
internal class DeviceLogicOnDeviceClickLogicClosure2(
    private val bindAnotherDevice: (ProductType?, PlatformSupportDevice?) -> Unit,
    private val savedDeviceType: ProductType?
) : () -> Unit {

    override fun invoke() {
        bindAnotherDevice(savedDeviceType, null)
    }
}
