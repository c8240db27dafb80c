/*
 * Keeps one shared, process-wide registry that maps a Bluetooth device address to the
 * BluetoothGatt for that device. Entries are added and removed either by passing a BluetoothGatt,
 * which is keyed by its device address, or by a MAC string, and clearGatts empties the whole
 * registry.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ConnectedGattManager {
    /**
     * Keys are device address strings; a ConcurrentHashMap lets several threads read and write
     * without outside locking, but it rejects null keys.
     */
    private ConcurrentHashMap<String, BluetoothGatt> mGatts = new ConcurrentHashMap<>();

    public static class Holder {
        private static final ConnectedGattManager INSTANCE = new ConnectedGattManager();

        private Holder() {
        }

        public static ConnectedGattManager get() {
            return INSTANCE;
        }
    }

    private ConnectedGattManager() {
    }

    /**
     * The single instance is created when Holder is first loaded, so the JVM's class
     * initialisation handles lazy, once-only setup.
     */
    public static ConnectedGattManager getInstance() {
        return Holder.get();
    }

    public void clearGatts() {
        this.mGatts.clear();
    }

    public BluetoothGatt getConnectedGatt(String mac) {
        // A null or empty mac returns null without querying the map, so ConcurrentHashMap never
        // sees a null key.
        if (!TextUtils.isEmpty(mac)) {
            return this.mGatts.get(mac);
        }
        return null;
    }

    public void putConnectedGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            System.out.println("=========> putConnectedGatt <========= Gatt is " + gatt.getDevice().toString());
            String address = gatt.getDevice().getAddress();
            // A second gatt with the same address replaces the first one without warning.
            this.mGatts.put(address, gatt);
            return;
        }
        System.out.println("=========> putConnectedGatt <========= Gatt is null ");
    }

    public void removeConnectGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            String address = gatt.getDevice().getAddress();
            System.out.println("=========> removeConnectGatt <========= Gatt is " + address);
            this.mGatts.remove(address);
            return;
        }
        System.out.println("=========> removeConnectGatt <========= Gatt is null ");
    }

    public void removeGatt(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            this.mGatts.remove(mac);
        }
    }
}
