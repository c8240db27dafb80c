/*
 * Callbacks for the always-off-screen setting: success with the applied flag, failure, a report of
 * the current flag, and a signal that the function is not supported.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IZT163DeviceAlwaysOffScreenOptListener extends IListener {

    void onZT163DeviceAlwaysOffScreenSettingSuccess(boolean enable);

    void onZT163DeviceAlwaysOffScreenSettingFailed();
    void onZT163DeviceAlwaysOffScreenReport(boolean enable);

    void onFunctionNotSupport();

}
