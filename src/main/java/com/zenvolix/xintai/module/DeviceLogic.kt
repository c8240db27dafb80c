package com.zenvolix.xintai.module

import androidx.lifecycle.LifecycleOwner
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_2G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_3G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_4G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_5G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_BT
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_BT_4G
import kotlinx.coroutines.coroutineScope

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

    /**
     * Sign-out keeps the binding on the server (the user gets it back at the next sign-in) and
     * drops only what this phone holds: the saved device and every series setting in the device
     * store, and the connection state the screens observe.
     */
    fun clearDeviceInfoOnSignOut() {
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * Drops the saved device (the callers pass its product type): stops its Bluetooth service,
     * reports the unbind to the server and clears the local config, as disconnectOldDevice does.
     */
    suspend fun disconnect(unbindType: ProductType) {
        val device = DeviceConfigMMKV.deviceInfo ?: return
        coroutineScope { DeviceLogicDisconnectOldDeviceClosure(device).invoke(this) }
    }

    /** Devices that reach the server over the cellular network; they are keyed by IMEI. */
    fun is4GDevice(device: PlatformSupportDevice): Boolean {
        return device.protocolMode in listOf(
            DEVICE_PROTOCOL_2G, DEVICE_PROTOCOL_3G, DEVICE_PROTOCOL_4G, DEVICE_PROTOCOL_5G, DEVICE_PROTOCOL_BT_4G
        )
    }

    /** Devices that talk to the phone over Bluetooth only; they are keyed by MAC. */
    fun isBluetoothDevice(device: PlatformSupportDevice): Boolean {
        return device.protocolMode == DEVICE_PROTOCOL_BT
    }

    /** The bound device's id on the server: the IMEI of a 4G device, else the Bluetooth MAC. */
    fun getDeviceUuid(): String? {
        return DeviceConfigMMKV.deviceInfo?.let { it.imei ?: it.mac }
    }

    /** Reconnects the saved Bluetooth device through its series service; 4G devices need none. */
    fun reconnect() {
        when (DeviceConfigMMKV.savedProductType) {
            ProductType.GSeries, ProductType.VeeSeries -> GSeriesBleService.reconnectSavedDevice()
            ProductType.SSeries -> SSeriesBleService.reconnectSavedDevice()
            ProductType.ASeries -> ASeriesBleService.reconnectSavedDevice()
            ProductType.YAKSeries -> YakSeriesBleService.reconnectSavedDevice()
            else -> {}
        }
    }
}
