// Stand-in for the evmero band SDK: the turn-wrist-to-light setting the app sends (NightTurnWristeOperate writes it).
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.datas.TimeData;

public class NightTurnWristSetting {
    private final boolean open;
    private final TimeData startTime;
    private final TimeData endTime;
    private final int level;

    public NightTurnWristSetting(boolean open, TimeData startTime, TimeData endTime, int level) {
        this.open = open;
        this.startTime = startTime;
        this.endTime = endTime;
        this.level = level;
    }

    public boolean isOpen() {
        return open;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getEndTime() {
        return endTime;
    }

    public int getLevel() {
        return level;
    }
}
