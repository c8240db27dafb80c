// Stand-in for the evmero band SDK: hears the band's health alarm ranges (heart rate, blood pressure, temperature) as they are read and set.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HealthAlarmInterval;

public interface IHealthAlarmIntervalListener extends IListener {
    void onHealthAlarmIntervalSetting(HealthAlarmInterval healthAlarmInterval, boolean isSuccess);

    void onHealthAlarmIntervalReadSuccess(HealthAlarmInterval healthAlarmInterval, boolean isSuccess);

    void functionNotSupport();
}
