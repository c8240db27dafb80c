// Stand-in for the evmero band SDK: the band's answer about its alarm list.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.Alarm2Setting;
import java.util.List;

public class AlarmData2 {
    private EMultiAlarmOprate oprate;
    private List<Alarm2Setting> alarm2SettingList;

    public AlarmData2() {
    }

    public AlarmData2(EMultiAlarmOprate oprate, List<Alarm2Setting> alarm2SettingList) {
        this.oprate = oprate;
        this.alarm2SettingList = alarm2SettingList;
    }

    public EMultiAlarmOprate getOprate() {
        return oprate;
    }

    public void setOprate(EMultiAlarmOprate oprate) {
        this.oprate = oprate;
    }

    public List<Alarm2Setting> getAlarm2SettingList() {
        return alarm2SettingList;
    }

    public void setAlarm2SettingList(List<Alarm2Setting> alarm2SettingList) {
        this.alarm2SettingList = alarm2SettingList;
    }

    @Override
    public String toString() {
        return "AlarmData2{" + "oprate=" + oprate + ", " + "alarm2SettingList=" + alarm2SettingList + "}";
    }
}
