package com.zenvolix.xintai.tools

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for permissions after explaining why: with all granted onGranted runs at once; otherwise a
 * dialog shows the hint, cancelling it runs onBeforeCancel, confirming it asks the system. When
 * some are refused, diagListener gets (all refused, some refused for good).
 */
fun FragmentActivity.showPermissionGuide(
    @StringRes hintRes: Int,
    permissions: List<String>,
    onGranted: () -> Unit,
    onBeforeCancel: () -> Unit = {},
    diagListener: ((Boolean, Boolean) -> Unit)? = null
) {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) return onGranted()
    AlertDialog.Builder(this)
        .setMessage(hintRes)
        .setCancelable(false)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onBeforeCancel() }
        .setPositiveButton(android.R.string.ok) { _, _ ->
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activityResultRegistry.register(
                "permission_guide_${System.nanoTime()}", ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val denied = result.filterValues { !it }.keys
                if (denied.isEmpty()) onGranted()
                else diagListener?.invoke(
                    denied.size == permissions.size,
                    denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
                )
            }
            launcher.launch(permissions.toTypedArray())
        }
        .show()
}

fun Fragment.showPermissionGuide(
    @StringRes hintRes: Int,
    permissions: List<String>,
    onGranted: () -> Unit,
    onBeforeCancel: () -> Unit = {},
    diagListener: ((Boolean, Boolean) -> Unit)? = null
) {
    activity?.showPermissionGuide(hintRes, permissions, onGranted, onBeforeCancel, diagListener)
}

// Draws the page under a transparent status bar; lightStatusBar picks dark icons.
fun Activity.transparentStatusBar(lightStatusBar: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    @Suppress("DEPRECATION")
    window.statusBarColor = Color.TRANSPARENT
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
}

@JvmName("transparentStatusBarOf")
fun transparentStatusBar(activity: Activity, lightStatusBar: Boolean) = activity.transparentStatusBar(lightStatusBar)

fun Fragment.transparentStatusBar(lightStatusBar: Boolean) {
    activity?.transparentStatusBar(lightStatusBar)
}

fun isBluetoothTurnOn(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

// True when Bluetooth is on; otherwise asks the user to turn it on through turnOnBleResult.
fun Activity.checkBluetooth(turnOnBleResult: ActivityResultLauncher<Intent>): Boolean {
    if (isBluetoothTurnOn()) return true
    turnOnBleResult.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    return false
}

@JvmName("checkBluetoothOf")
fun checkBluetooth(activity: Activity, turnOnBleResult: ActivityResultLauncher<Intent>): Boolean =
    activity.checkBluetooth(turnOnBleResult)

fun Context.isGpsOpen(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

@JvmName("isGpsOpenOf")
fun isGpsOpen(context: Context): Boolean = context.isGpsOpen()

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

// Scans only once the Bluetooth permissions are granted.
fun Fragment.bleScanWithPermission(scan: () -> Unit) =
    showPermissionGuide(com.zenvolix.xintai.R.string.bluetooth_permission_hint, getRequiredPermissions(), scan)
