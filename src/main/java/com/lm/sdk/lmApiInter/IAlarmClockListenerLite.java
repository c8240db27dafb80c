/*
 * Callbacks delivering alarm results: success flags for setting alarms and holidays, the
 * AlarmClockBean list, and a HolidayResult.
 */
package com.lm.sdk.lmApiInter;

import com.lm.sdk.mode.AlarmClockBean;
import com.lm.sdk.mode.HolidayResult;

import java.util.List;

public interface IAlarmClockListenerLite {
    void setAlarmResult(boolean b);

    void result(List<AlarmClockBean> bean);

    void holidayResult(HolidayResult result);

    void setHolidayResult(boolean success);

}
