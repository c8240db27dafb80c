/*
 * Syncs the band connection on the home page, but only for the current user. It resets the device
 * when the server has none or when the cached device differs, and stops when the permission check
 * fails. Otherwise it connects, unless the band is already connected and was synced within the
 * last five minutes. With force set, the state is posted as CONNECTING first. The fragment's
 * lastSyncTime carries the throttle between calls.
 */
package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.PermissionRequester

/**
 * 加载设备信息:
 * 从服务端加载设备信息, 在对比设备信息.
 *
 *
 * @param force 是否强制连接, 当该参数为真时, 先将连接状态置为连接中.
 */
private suspend fun HomeFragment2.loadDeviceInfo(force: Boolean) {
    AppLogger.log(
        "HomePage loadDeviceInfo",
        "加载设备信息 UserMMKV.isUserSelf=${UserRepository.isCurrentUser()}",
        true
    )
    if (!UserRepository.isCurrentUser()) {
        return;
    }
    if (force) {
        DeviceManager.connectState.postValue(ConnectState.CONNECTING)
    }
    val cachedDevice = DeviceRepository.getCachedDevice();

    val firstServerDevice = DeviceRepository.getActiveDevices().firstOrNull();

    // 没有设备, 重置设备
    if (firstServerDevice == null) {
        AppLogger.log("HomePage loadDeviceInfo", "服务端没有设备数据", true)
        DeviceManager.reset(requireContext());
        DeviceManager.connectState.postValue(ConnectState.IDLE)
        return;
    }
    if (cachedDevice != null) {
        // A cached device matches when product is equal and either mac or imei agrees; a mismatch
        // resets the device but still goes on to connect.
        val  firstLogicFlag = firstServerDevice.mac == cachedDevice.mac || firstServerDevice.imei == cachedDevice.imei;
        if (firstServerDevice.product != cachedDevice.product || !firstLogicFlag) {
            AppLogger.log("HomePage loadDeviceInfo", "服务端设备和本地设备信息不一致", true)
            DeviceManager.reset(requireContext());
        }
    }
    if (DeviceManager.getDevice() is DeviceSessionHandler) {
        val missingPermissions =
            PermissionRequester.isPermissionGranted(getRequiredPermissions())
        // When isPermissionGranted returns false, the state becomes DISCONNECT and no connect
        // attempt is made.
        if (!missingPermissions) {
            AppLogger.warn("HomePage loadDeviceInfo", "缺少蓝牙权限", true)
            DeviceManager.connectState.postValue(ConnectState.DISCONNECT)
            return
        }
    }

    val connectState = DeviceManager.connectState.value
    AppLogger.log("HomePage loadDeviceInfo", "手环当前状态 $connectState")
    val currentTimeMillis = System.currentTimeMillis();

    // 不需要主动连接
    if (connectState == ConnectState.CONNECTED && currentTimeMillis - this.lastSyncTime < 1000 * 60 * 5) {
        return;
    }
    this.lastSyncTime = currentTimeMillis;

    DeviceManager.connectDevice(requireContext(), force = force);
}
