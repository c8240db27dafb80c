// Stand-in for the evmero band SDK: hears the band's screen-on time.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;

public interface IScreenLightTimeListener extends IListener {
    void onScreenLightTimeDataChange(ScreenLightTimeData screenLightTimeData);
}
