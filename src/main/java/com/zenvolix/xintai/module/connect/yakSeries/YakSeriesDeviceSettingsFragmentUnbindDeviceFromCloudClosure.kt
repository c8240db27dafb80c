/*
 * Runs three steps in order: it syncs the unbind state for the given MAC (possibly null) to the
 * cloud, tears down the BLE service, then finishes the host activity.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.coroutines.CoroutineScope

/**
 * 解绑设备 + 断开蓝牙 + 退出当前Activity
 *
 */
class YakSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(
    private val unbindMacAddress: String?,
    private val fragment: YakSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceConfigMMKV.syncUnbindStateToCloud(unbindMacAddress)
        YakSeriesBleService.disconnectDeviceService()
        fragment.supportActivity.finish()
    }
}
