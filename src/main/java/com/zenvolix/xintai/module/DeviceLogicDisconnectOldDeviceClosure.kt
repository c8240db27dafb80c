/*
 * Disconnects and unbinds the given device as a suspend function taking a CoroutineScope. It picks
 * a branch by the device's product value, stops that family's BLE service where the branch has
 * one, and reports the unbind to the cloud keyed by either MAC or IMEI. After the branch,
 * whichever it was, the stored device config is cleared and a disconnect state is posted for
 * observers. Callers must run it inside a coroutine.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.cwSeries.CwRingSeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.hwSeries.HwSeriesBleService
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.temp10Series.Temp10SeriesBleService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the device whose product, mac and imei pick the branch and key the unbind. Implementing
 * the suspend function type lets an instance be passed wherever a suspend (CoroutineScope) -> Unit
 * block is expected.
 */
class DeviceLogicDisconnectOldDeviceClosure(private val device: PlatformSupportDevice) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The when has no else branch, so a product value matching no case triggers no disconnect
        // and no cloud sync, yet still reaches the cleanup below. Cases are tested top to bottom
        // and the first equal value wins.
        when (device.product) {
            ProductType.GSeries.product -> {
                GSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            ProductType.SSeries.product -> {
                SSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            ProductType.HwSeries.product -> {
                // The H7556 test asks DeviceLogic rather than this device. When it is true, the
                // BLE disconnect is skipped and the unbind is keyed by IMEI instead of MAC.
                if (DeviceLogic.isHwH7556()) {
                    DeviceConfigMMKV.syncUnbindStateToCloud(imei = device.imei)
                } else {
                    HwSeriesBleService.disconnectDeviceService()
                    DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
                }
            }
            ProductType.RingSeries.product -> {
                RingSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            ProductType.CwSeries.product -> {
                CwRingSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            ProductType.Temp10.product -> {
                Temp10SeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            // VeeSeries disconnects through the G-series BLE service rather than one of its own.
            ProductType.VeeSeries.product -> {
                GSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            ProductType.YAKSeries.product -> {
                YakSeriesBleService.disconnectDeviceService()
                DeviceConfigMMKV.syncUnbindStateToCloud(mac = device.mac)
            }
            // This case and every case below it call no BLE service; they only sync the unbind,
            // keyed by the device's IMEI.
            ProductType.FSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.H102CSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.MF15.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.S6Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.TwSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.GT3sSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.KSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.JiAifSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.WSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.M3Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.N126Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.IW36Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.ATSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.Vp21Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.Vc60Series.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
            ProductType.KBSeries.product -> {
                DeviceConfigMMKV.syncUnbindStateToCloud(
                    imei = device.imei
                )
            }
        }
        // Runs after every branch, and after a non-matching product too, so the stored config is
        // wiped whether or not an unbind was synced.
        DeviceConfigMMKV.clearConfig()
        // The disconnect state is posted last, so observers are told only after the config has
        // been cleared.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }
}
