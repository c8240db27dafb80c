/*
 * Helpers for a BLE screen: they get the Bluetooth adapter, list the runtime permissions to
 * request, check whether Bluetooth and location are on, and open the location settings page. None
 * of them keep state, so they can be called in any order.
 */
package com.zenvolix.xintai.tools

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * When the manager has no adapter, this logs an error under the receiver's class name and still
 * returns the null, so callers must handle it.
 */
fun Context.getBluetoothAdapter(): BluetoothAdapter? {
    val adapter =
        (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    if (adapter == null) {
        AppLogger.error(javaClass.simpleName, "无法获取蓝牙管理器")
    }
    return adapter
}

/**
 * Builds a new list on each call. Every version gets the three location and phone permissions, and
 * API 31 (S) and above also get scan, connect and advertise.
 */
fun getRequiredPermissions(): MutableList<String> {
    val permissions = ArrayList<String>()
    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    permissions.add(Manifest.permission.READ_PHONE_STATE)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissions.add(Manifest.permission.BLUETOOTH_SCAN)
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
    }
    return permissions
}

fun isBluetoothEnabled(): Boolean {
    return BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
}

/**
 * Returns true when either the GPS or the network provider is on, and false when no
 * LocationManager can be obtained.
 */
fun isLocationEnabled(context: Context): Boolean {
    val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java) ?: return false
    val gps =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val network =
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    return if (!gps && !network) false else true
}

/**
 * Tries the location settings screen first, then the general settings screen, and returns false
 * only when both launches throw. Request code 0 is used for either screen.
 */
fun Activity.openLocationSettings(): Boolean {
    try {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, 0)
    } catch (e: Exception) {
        try {
            startActivityForResult(Intent(Settings.ACTION_SETTINGS), 0)
        } catch (e1: Exception) {
            return false
        }
    }
    return true
}
