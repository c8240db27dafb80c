// Stand-in for the evmero band SDK: hears the band's sedentary-reminder setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.LongSeatData;

public interface ILongSeatDataListener extends IListener {
    void onLongSeatDataChange(LongSeatData longSeatData);
}
