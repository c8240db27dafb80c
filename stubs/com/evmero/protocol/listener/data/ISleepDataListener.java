// Stand-in for the evmero band SDK: hears the band's sleep records as they are read.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SleepData;

public interface ISleepDataListener extends IListener {
    void onSleepDataChange(String day, SleepData sleepData);

    void onSleepProgress(float progress);

    void onSleepProgressDetail(String day, int packetIndex);

    void onReadSleepComplete();
}
