/*
 * Holds process-wide shared state for scanned BLE devices: one mutable list of scan results and
 * one LiveData carrying a single scan result. Both are created once when the class is loaded and
 * are reached through the static getters.
 */
package com.zenvolix.xintai.commonDevice;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import com.zenvolix.xintai.entity.device.XtBleScanResult;

public final class DeviceStateHolder {
    public static final int MAX_SIZE = 8;

    public static final DeviceStateHolder INSTANCE;

    public static final List<XtBleScanResult> devices;

    public static final MutableLiveData<XtBleScanResult> state;

    static {
        DeviceStateHolder deviceStateHolder = new DeviceStateHolder();
        INSTANCE = deviceStateHolder;
        devices = new ArrayList<>();
        state = new MutableLiveData<>();
    }

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    public static List<XtBleScanResult> getDevices() {
        return devices;
    }

    public static MutableLiveData<XtBleScanResult> getState() {
        return state;
    }
}
