// Stand-in for the evmero band SDK: hears the band's alarm list (the multi-alarm kind).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData2;

public interface IAlarm2DataListListener extends IListener {
    void onAlarmDataChangeListListener(AlarmData2 alarmData2);
}
