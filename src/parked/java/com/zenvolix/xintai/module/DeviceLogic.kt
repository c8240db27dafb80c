package com.zenvolix.xintai.module

import androidx.lifecycle.LifecycleOwner
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask

/**
 * Routes the device jobs of the home and device screens to the series services.
 */
object DeviceLogic {

    /**
     * Same alias rule as the F6 and D10 checks: deviceAlias before alias, case ignored.
     */
    fun isHwH7556(): Boolean {
        return DeviceConfigMMKV.isHwSeriesModelBound() &&
                (DeviceConfigMMKV.deviceInfo?.deviceAlias ?: DeviceConfigMMKV.deviceInfo?.alias)
                    ?.contains("H7556", ignoreCase = true) == true
    }

    fun disconnectOldDevice(owner: LifecycleOwner, device: PlatformSupportDevice) {
        owner.runTask(DeviceLogicDisconnectOldDeviceClosure(device))
    }

    fun reconnectOldDevice(owner: LifecycleOwner, device: PlatformSupportDevice) {
        owner.runTask(DeviceLogicReconnectOldDeviceClosure(device))
    }

    /**
     * Unbinds the saved device of unbindType under a progress dialog, then opens manual binding.
     */
    fun clearAndBindNewDevice(unbindType: ProductType, fragment: CommonFragment) {
        fragment.runTask(
            DeviceLogicClearAndBindNewDeviceClosure(unbindType, fragment),
            null,
            DeviceLogicClearAndBindNewDeviceClosure2(fragment),
            DeviceLogicClearAndBindNewDeviceClosure3(fragment)
        )
    }
}
