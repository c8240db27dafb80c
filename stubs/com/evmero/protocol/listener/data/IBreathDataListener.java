// Stand-in for the evmero band SDK: receives each breathing-training report (BreathOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BreathData;

public interface IBreathDataListener extends IListener {
    void onDataChange(BreathData breathData);
}
