/*
 * Passes the device to the activity's saveConnectedDevice and calls onUnbindFinish only when that
 * returns true.
 */
package com.zenvolix.xintai.module.device

import com.zenvolix.xintai.entity.PlatformSupportDevice

suspend fun unbindDevice(
    activity: MyDeviceActivity,
    device: PlatformSupportDevice,
    onUnbindFinish: () -> Unit,
) {
    val success = activity.saveConnectedDevice(device)
    // EN: Run when success.
    // CN: 成功时执行。
    if (success) {
        onUnbindFinish()
    }
}
