package com.zenvolix.xintai.commonDevice

import android.content.Context
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup

/**
 * One supported device model (a DeviceModel's product and alias) and what the app does with it.
 * 4G devices talk to the phone through the server, so their connect and disconnect have nothing
 * to do on the phone and succeed at once; Bluetooth devices (DeviceSessionHandler) override them.
 * Results are a code (0 success, -1 failure) and the detail the device gives back.
 */
interface BaseDevice {
    val product: String
    val alias: String

    /** The kinds of data the device measures. */
    val supportedFunctions: Set<DeviceFeature>
        get() = emptySet()

    /** The device's settings page, when the app has one for it. */
    val pageClass: Class<*>?
        get() = null

    /** The device's alert (care reminder) settings page, when it has one. */
    fun getExtraActivity(): Class<*>? = null

    /** The function entries the device's settings page lists. */
    fun getFunctionGroups(): List<DeviceFunctionGroup> = emptyList()

    suspend fun connectDevice(context: Context, mac: String): Pair<Int, Any?> = 0 to null

    fun disconnect(context: Context, mac: String?): Pair<Int, Any?> = 0 to null

    /** Schedules the upload of the device's data; force runs it now. */
    fun enqueueSyncWork(force: Boolean) {}

    /** Drops what the device holds once it is no longer the current device. */
    fun release() {}
}
