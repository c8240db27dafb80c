// Stand-in for the evmero band SDK: hears the band's heart-rate alarm setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartWaringData;

public interface IHeartWaringDataListener extends IListener {
    void onHeartWaringDataChange(HeartWaringData heartWaringData);
}
