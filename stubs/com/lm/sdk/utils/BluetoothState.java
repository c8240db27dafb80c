// Stand-in for the ring SDK's (com.lm.sdk) BluetoothState advertisement filter. The vendor's
// advertisement layout is not known here: every device with a scan record counts as a ring and
// no extra info is read from it.
package com.lm.sdk.utils;

import com.lm.sdk.mode.BleDeviceInfo;

public class BluetoothState {
    public static boolean isNeedRing(byte[] scanRecord) {
        return scanRecord != null;
    }

    public static boolean isNeedRingForKKRing(byte[] scanRecord) {
        return scanRecord != null;
    }

    public static BleDeviceInfo getInfoByByte(byte[] scanRecord) {
        return null;
    }
}
