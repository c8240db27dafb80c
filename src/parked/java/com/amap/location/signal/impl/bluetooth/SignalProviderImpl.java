/*
 * Supplies the platform-backed signal managers for cell, Bluetooth, Wi-Fi, sensors, phone status
 * and GNSS. Every create method returns a new instance and keeps no reference to it, so each
 * caller owns its manager and any listener state inside it.
 */
package com.amap.location.signal.impl.bluetooth;

import com.amap.location.support.signal.ISignalProvider;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

public class SignalProviderImpl implements ISignalProvider {

    @Override
    public ITelephonyManager createTelephonyProvider() {
        return new CellTelephonyManager();
    }

    @Override
    public IBluetoothManager createBluetoothProvider() {
        return new BluetoothScanManager();
    }

    @Override
    public IWifiManager createWifiProvider() {
        return new WifiManagerImpl();
    }

    @Override
    public ISensorManager createSensorProvider() {
        return new SensorManagerImpl();
    }

    @Override
    public IPhoneStatManager createPhoneStatProvider() {
        return new PhoneStatMonitor();
    }

    @Override
    public IGnssManager createGnssProvider() {
        return new SystemGnssManager();
    }
}
