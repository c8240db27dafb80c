// Stand-in for the evmero band SDK: hears the band's sport mode state.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportModelStateData;

public interface ISportModelStateListener extends IListener {
    void onSportModelStateChange(SportModelStateData sportModelStateData);

    void onSportStopped();
}
