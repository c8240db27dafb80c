/*
 * Single callback delivering the IMEI information read from the device.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IReadIMEIInfoListener extends IListener {
    void onIMEIInfoRead(String imeiInfo);
}
