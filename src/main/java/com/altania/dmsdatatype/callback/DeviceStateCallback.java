/*
 * Listener receiving a DeviceInfo, an int type and raw bytes.
 */
package com.altania.dmsdatatype.callback;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public interface DeviceStateCallback
{
    void onDataReceived(DeviceInfo deviceInfo, int type, byte[] data);
}
