/*
 * Logs the two social message support callbacks from the evmero protocol library under the
 * HBandCmdKit tag, each with its own prefix so the entries can be told apart; neither callback
 * keeps the data or changes any state.
 */
package com.zenvolix.xintai.module.device.hBand;

import com.zenvolix.xintai.tools.AppLogger;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;

public final class HBandSocialMsgListener implements ISocialMsgDataListener {
    @Override
    public void onSocialMsgSupportDataChange(FunctionSocailMsgData functionSocailMsgData) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onSocialMsgSupportDataChange " + (functionSocailMsgData != null ? functionSocailMsgData.toString() : null), true);
    }

    @Override
    public void onSocialMsgSupportDataChange2(FunctionSocailMsgData functionSocailMsgData) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onSocialMsgSupportDataChange2 " + (functionSocailMsgData != null ? functionSocailMsgData.toString() : null), true);
    }
}
