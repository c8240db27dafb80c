/*
 * Callbacks that carry the PPG switch status after a read, after a setting, and when the device
 * reports it.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.PPGSwitchStatus;

public interface IPPGSwitchOperaterListener extends IListener {
    void onPPGSwitchStatusRead(PPGSwitchStatus ppgSwitchStatus);

    void onPPGSwitchStatusSetting(PPGSwitchStatus ppgSwitchStatus);

    void onPPGSwitchStatusReport(PPGSwitchStatus ppgSwitchStatus);
}
