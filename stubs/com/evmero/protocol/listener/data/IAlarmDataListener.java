// Stand-in for the evmero band SDK: hears the band's three-alarm setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData;

public interface IAlarmDataListener extends IListener {
    void onAlarmDataChangeListener(AlarmData alarmData);
}
