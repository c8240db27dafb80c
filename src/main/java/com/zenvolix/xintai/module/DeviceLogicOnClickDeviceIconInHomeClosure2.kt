/*
 * Packs a saved product type and a scan-result fragment into a no-argument callback that hands
 * both to DeviceLogic.clearAndBindNewDevice.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.ProductType

class DeviceLogicOnClickDeviceIconInHomeClosure2(
    private val savedProductType: ProductType,
    private val fragment: HandleScanResultCommonFragment,
) : () -> Unit {
    override fun invoke() {
        DeviceLogic.clearAndBindNewDevice(savedProductType, fragment)
    }

}
