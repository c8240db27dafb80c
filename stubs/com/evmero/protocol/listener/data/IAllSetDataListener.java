// Stand-in for the evmero band SDK: hears the band's global settings (night SpO2 detect window).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AllSetData;

public interface IAllSetDataListener extends IListener {
    void onAllSetDataChangeListener(AllSetData allSetData);
}
