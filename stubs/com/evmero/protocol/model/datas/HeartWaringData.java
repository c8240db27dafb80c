// Stand-in for the evmero band SDK: the band's answer about its heart-rate alarm.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EHeartWaringStatus;

public class HeartWaringData {
    private EHeartWaringStatus status;
    private boolean open;
    private int heartHigh;
    private int heartLow;

    public HeartWaringData() {
    }

    public EHeartWaringStatus getStatus() {
        return status;
    }

    public void setStatus(EHeartWaringStatus status) {
        this.status = status;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHeartHigh() {
        return heartHigh;
    }

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public int getHeartLow() {
        return heartLow;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    @Override
    public String toString() {
        return "HeartWaringData{" + "status=" + status + ", " + "open=" + open + ", " + "heartHigh=" + heartHigh + ", " + "heartLow=" + heartLow + "}";
    }
}
