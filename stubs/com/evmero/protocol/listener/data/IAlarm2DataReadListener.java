// Stand-in for the evmero band SDK: hears an alarm of the list change while it is read (an expired one-off alarm switched off).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.settings.Alarm2Setting;

public interface IAlarm2DataReadListener extends IListener {
    void onAlarmDataChangeListener(Alarm2Setting alarm2Setting);
}
