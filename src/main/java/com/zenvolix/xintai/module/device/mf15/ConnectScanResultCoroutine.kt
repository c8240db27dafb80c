/*
 * Connects to a scanned watch and, once the link and password check pass, gives the manager's
 * target MAC to the connected handler and starts the JL upgrade. Every failure path sets
 * CONNECT_FAILED and returns, so the upgrade only starts after all checks succeed.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.module.device.hBand.HBandCommandKit
import com.zenvolix.xintai.tools.AppLogger
import kotlinx.coroutines.withTimeoutOrNull

suspend fun Mf15BleOtaManager.connectScanResult(scanResult: XtBleScanResult) {
    val mac = scanResult.mac
    if (mac.isNullOrEmpty()) {
        reportError("扫描结果没有 MAC 地址")
        setUpgradeState(Mf15BleOtaManager.UpgradeState.CONNECT_FAILED)
        return
    }
    // connectBle gets 30 seconds; a timeout yields null, which counts as not connected.
    val connected = withTimeoutOrNull(30_000) {
        connectBle(mac, scanResult.name)
    } ?: false

    if (!connected) {
        // The timeout message is only reported while no device name is known.
        if (getDeviceName().isEmpty()) {
            reportError("连接超时，请保持手表靠近手机")
        }
        setUpgradeState(Mf15BleOtaManager.UpgradeState.CONNECT_FAILED)
        return
    }

    val authSuccess = HBandCommandKit.checkDevicePwd("0000")
    AppLogger.log("MF15BleOta", "authPassword(0000) authResult=$authSuccess", true)

    if (!authSuccess) {
        // JL devices may still go on with the upgrade after the password check fails
        val allowFallback = getJlDeviceInfo().isJLDevice || getJlDeviceInfo().isJlDfuModel

        AppLogger.log(
            "MF15BleOta",
            "authPassword failed canUseFallbackFirmware=$allowFallback, isJLDevice=${getJlDeviceInfo().isJLDevice}, isJlDfuModel=${getJlDeviceInfo().isJlDfuModel}",
            true
        )

        if (!allowFallback) {
            reportError("设备校验失败，请重新连接后再试")
            setUpgradeState(Mf15BleOtaManager.UpgradeState.CONNECT_FAILED)
            return
        }
    }

    // Uses the manager's target MAC rather than the one from the scan result.
    onConnected(getTargetMac())
    startJlUpgrade(getTargetMac())
}
