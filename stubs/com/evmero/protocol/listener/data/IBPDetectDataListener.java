// Stand-in for the evmero band SDK: hears a blood-pressure measurement as it goes.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpData;

public interface IBPDetectDataListener extends IListener {
    void onDataChange(BpData bpData);
}
