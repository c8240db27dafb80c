// Stand-in for the evmero band SDK: hears the band's turn-wrist-to-light setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.NightTurnWristeData;

public interface INightTurnWristeDataListener extends IListener {
    void onNightTurnWristeDataChange(NightTurnWristeData data);
}
