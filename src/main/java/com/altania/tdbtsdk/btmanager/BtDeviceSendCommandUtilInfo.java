/*
 * Holds the details of one connected Bluetooth device: its device handle, node ID, name, bt type,
 * product type and a state callback. All fields are public and also reachable through plain
 * getters and setters, so callers may read or change them either way, with no checks.
 */
package com.altania.tdbtsdk.btmanager;

import android.bluetooth.BluetoothDevice;

import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceStateCallback;

public class BtDeviceSendCommandUtilInfo {
    public BluetoothDevice mBtDevice;//连接的设备

    public String mNodeId;//连接的设备的节点ID

    public String mDeviceName;//连接的设备名字

    /**
     * Both int fields stay 0 until their setters are called.
     */
    public int mBtType;//连接的bt类型

    public int mProductType;//设备类型


    public BluetoothDevice getBtDevice() {
        return mBtDevice;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public int getBtType() {
        return mBtType;
    }

    public int getProductType() {
        return mProductType;
    }

    /**
     * Returns null until setBtDeviceStateCallback has been called.
     */
    public IBTDeviceStateCallback getBtDeviceStateCallback() {
        return mBtDeviceStateCallback;
    }

    public IBTDeviceStateCallback mBtDeviceStateCallback;

    public void setBtDevice(BluetoothDevice btDevice) {
        mBtDevice = btDevice;
    }

    public void setNodeId(String nodeId) {
        mNodeId = nodeId;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setBtType(int btType) {
        mBtType = btType;
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    public void setBtDeviceStateCallback(IBTDeviceStateCallback btDeviceStateCallback) {
        mBtDeviceStateCallback = btDeviceStateCallback;
    }
}
