// Stand-in for the evmero band SDK: hears the band's low-power mode setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.LowPowerData;

public interface ILowPowerListener extends IListener {
    void onLowpowerDataDataChange(LowPowerData lowPowerData);
}
