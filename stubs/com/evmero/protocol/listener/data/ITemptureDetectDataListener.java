// Stand-in for the evmero band SDK: receives each report of a temperature measurement (TemperatureDetectOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TemptureDetectData;

public interface ITemptureDetectDataListener extends IListener {
    void onDataChange(TemptureDetectData data);
}
