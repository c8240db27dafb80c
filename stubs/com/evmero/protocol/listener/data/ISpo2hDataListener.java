// Stand-in for the evmero band SDK: hears an SpO2 measurement as it goes.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.Spo2hData;

public interface ISpo2hDataListener extends IListener {
    void onSpO2HADataChange(Spo2hData spo2hData);
}
