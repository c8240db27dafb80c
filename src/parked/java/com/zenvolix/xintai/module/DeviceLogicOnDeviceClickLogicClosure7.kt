package com.zenvolix.xintai.module

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType

/**
 * The saved type is non-null here, so the callback always receives a type and a null device.
 */
internal class DeviceLogicOnDeviceClickLogicClosure7(
    private val bindAnotherDevice: (ProductType?, PlatformSupportDevice?) -> Unit,
    private val savedDeviceType: ProductType
) : () -> Unit {

    override fun invoke() {
        bindAnotherDevice(savedDeviceType, null)
    }
}
