// Stand-in for the evmero band SDK: the band's sport mode: how the last start/stop went, its state and the sport it runs.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;

public class SportModelStateData {
    private ECheckWear oprateStauts;
    private ESportModelStateStauts deviceStauts;
    private int sportModeType;

    public SportModelStateData() {
    }

    public ECheckWear getOprateStauts() {
        return oprateStauts;
    }

    public void setOprateStauts(ECheckWear oprateStauts) {
        this.oprateStauts = oprateStauts;
    }

    public ESportModelStateStauts getDeviceStauts() {
        return deviceStauts;
    }

    public void setDeviceStauts(ESportModelStateStauts deviceStauts) {
        this.deviceStauts = deviceStauts;
    }

    public int getSportModeType() {
        return sportModeType;
    }

    public void setSportModeType(int sportModeType) {
        this.sportModeType = sportModeType;
    }

    @Override
    public String toString() {
        return "SportModelStateData{" + "oprateStauts=" + oprateStauts + ", " + "deviceStauts=" + deviceStauts + ", " + "sportModeType=" + sportModeType + "}";
    }
}
