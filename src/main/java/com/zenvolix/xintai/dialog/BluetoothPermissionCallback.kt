package com.zenvolix.xintai.dialog

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.res.StringResIds
import com.zenvolix.xintai.tools.ToastHelper
import com.hjq.permissions.OnPermissionCallback

/**
 * Handles the permission result for the dialog, then moves on to the Bluetooth gate or finishes.
 */
class BluetoothPermissionCallback(private val dialog: BluetoothPermissionDialog) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant is treated the same as a denial, in onDenied.
        if (!allGranted) return

        if (dialog.bluetoothManager.adapter == null) {
            // 当前手机没有蓝牙功能
            ToastHelper.showErrorRes(StringResIds.no_ble_function)
            dialog.onFailed?.invoke()
            dialog.dismiss()
            return
        }

        // Returns without dismissing; the launcher result is handled in onBluetoothResult, which
        // also checks location.
        if (!dialog.bluetoothManager.adapter.isEnabled) {
            dialog.enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }

        // Bluetooth was already on, so the location gate follows as after the Bluetooth prompt.
        dialog.onBluetoothResult(ActivityResult(Activity.RESULT_OK, null))
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
        dialog.onFailed?.invoke()
        dialog.dismiss()
    }
}
