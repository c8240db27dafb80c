/*
 * Receives custom setting updates from the evmero protocol library and only logs them under the
 * HBandCmdKit tag; a null update is logged as the text null.
 */
package com.zenvolix.xintai.module.device.hBand;

import com.zenvolix.xintai.tools.AppLogger;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.model.settings.CustomSettingData;

public final class HBandCustomSettingListener implements ICustomSettingDataListener {

    @Override
    public void OnSettingDataChange(CustomSettingData customSettingData) {
        AppLogger.INSTANCE.log("HBandCmdKit", "CustomSettingDataListener " + (customSettingData != null ? customSettingData.toString() : null), true);
    }

}
