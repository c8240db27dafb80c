// Stand-in for the evmero band SDK: hears the band's battery reply.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BatteryData;

public interface IBatteryDataListener extends IListener {
    void onDataChange(BatteryData batteryData);
}
