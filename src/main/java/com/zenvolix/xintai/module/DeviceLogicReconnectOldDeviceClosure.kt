/*
 * Reconnects a previously saved device by choosing a connection routine from its product string.
 * For network-series products, the device is handed to that series' service through bindDevice,
 * and then its active status is checked by IMEI. Some of these branches also show a success toast
 * between those two steps. The Bluetooth series call reconnectSavedDevice with no arguments
 * instead. A product string that matches no branch does nothing.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesNetWorkService
import com.zenvolix.xintai.module.connect.cwSeries.CwRingSeriesBleService
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.h102cSeries.H102CSeriesNetworkService
import com.zenvolix.xintai.module.connect.hwSeries.HwSeriesBleService
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesNetWorkService
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesNetworkService
import com.zenvolix.xintai.module.connect.kSeries.KSeriesNetworkService
import com.zenvolix.xintai.module.connect.kbSeries.KbSeriesNetworkService
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesNetWorkService
import com.zenvolix.xintai.module.connect.mf15Series.MF15SeriesNetworkService
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesNetWorkService
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesBleService
import com.zenvolix.xintai.module.connect.temp10Series.Temp10SeriesBleService
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesNetworkService
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesNetworkService
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesNetworkService
import com.zenvolix.xintai.tools.checkBindDeviceActiveStatus
import com.zenvolix.xintai.tools.showIconToast
import kotlinx.coroutines.CoroutineScope

/**
 * 重连旧的设备
 */
internal class DeviceLogicReconnectOldDeviceClosure(private val device: PlatformSupportDevice) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Matching is exact and case-sensitive: "bestlink-f-3s" joins "tw-c1" in the Tw branch,
        // while plain "bestlink-f" goes to FSeriesNetworkService at the end. With no else branch,
        // unknown products fall through silently.
        when (device.product) {
            "bestlink-f-3s", "tw-c1" -> {
                TwSeriesNetworkService.bindDevice(device)
                // The toast comes after bindDevice, so it appears only once that call has returned
                // without throwing.
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                // A null imei makes `?: return` leave invoke entirely, skipping the status check
                // after bindDevice (and the toast here) have already run; every network branch
                // ends this way.
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "metamed-m" -> {
                // No toast here; only the tw-c1/bestlink-f-3s, MF15, H102C, s6 and bestlink-f
                // branches show one.
                M3SeriesNetWorkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "Y001" -> {
                WSeriesNetworkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "kb-s10" -> {
                KbSeriesNetworkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "MF15" -> {
                MF15SeriesNetworkService.bindDevice(device)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "MF12-vc60", "MF12-vp21" -> {
                // Both MF12 variants share VpSeriesNetworkService, so they bind and are checked in
                // the same way.
                VpSeriesNetworkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "k9l" -> {
                KSeriesNetworkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "iw36" -> {
                IW36SeriesNetWorkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "n126" -> {
                N126SeriesNetWorkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "H102C" -> {
                H102CSeriesNetworkService.bindDevice(device)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "Temp10" -> {
                // The device is not passed, so which device gets reconnected is decided inside
                // Temp10SeriesBleService; no toast and no IMEI check follow.
                Temp10SeriesBleService.reconnectSavedDevice()
            }
            "jiai-f" -> {
                JiAiFSeriesNetworkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "ring" -> {
                // Like Temp10, this and the next three Bluetooth branches only call
                // reconnectSavedDevice on their own service.
                RingSeriesBleService.reconnectSavedDevice()
            }
            "coolwear_ring" -> {
                CwRingSeriesBleService.reconnectSavedDevice()
            }
            "evmero_ring" -> {
                GSeriesBleService.reconnectSavedDevice()
            }
            "huawei" -> {
                HwSeriesBleService.reconnectSavedDevice()
            }
            "at" -> {
                AtSeriesNetWorkService.bindDevice(device)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "s6" -> {
                ZxSeriesNetworkService.bindDevice(device)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
            "bestlink-f" -> {
                // Follows the same bind, toast, then status-check order as the Tw branch, but
                // binds through FSeriesNetworkService.
                FSeriesNetworkService.bindDevice(device)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(device.imei ?: return)
            }
        }
    }
}
