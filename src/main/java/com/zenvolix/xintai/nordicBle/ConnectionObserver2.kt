package com.zenvolix.xintai.nordicBle

import android.bluetooth.BluetoothDevice
import com.zenvolix.xintai.tools.AppLogger
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * Nordic connection observer that logs every connection event under the manager's tag;
 * BleDeviceManager overrides the events it publishes.
 */
open class ConnectionObserver2(private val tag: String) : ConnectionObserver {
    override fun onDeviceConnecting(device: BluetoothDevice) {
        AppLogger.debug(tag, "onDeviceConnecting ${device.address}", true)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        AppLogger.debug(tag, "onDeviceConnected ${device.address}", true)
    }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        AppLogger.debug(tag, "onDeviceFailedToConnect ${device.address} reason=$reason", true)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        AppLogger.debug(tag, "onDeviceReady ${device.address}", true)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        AppLogger.debug(tag, "onDeviceDisconnecting ${device.address}", true)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        AppLogger.debug(tag, "onDeviceDisconnected ${device.address} reason=$reason", true)
    }
}
