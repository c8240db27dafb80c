/*
 * Single callback that delivers alarm data as a TextAlarm2Setting from the settings model package.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.settings.TextAlarm2Setting;

public interface ITextAlarmDataReadListener extends IListener {
    void onAlarmDataChangeListener(TextAlarm2Setting alarmSettingData);
}
