/*
 * Callbacks for the device's Bluetooth connection states: connecting, connected, disconnected and
 * timeout.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/***********************************************************************************************
 * @description 设备蓝牙连接状态监听器
 ***********************************************************************************************/
public interface IDeviceBTConnectionListener extends IListener {

    /**
     * Every method has an empty default body, so implementers override only the states they need.
     */
    default void onDeviceBTConnectTimeout() {
    }

    default void onDeviceBTConnected() {
    }

    default void onDeviceBTConnecting() {
    }

    default void onDeviceBTDisconnected() {
    }
}
