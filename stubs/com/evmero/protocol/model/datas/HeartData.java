// Stand-in for the evmero band SDK: one heart-rate reading and its state.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EHeartStatus;

public class HeartData {
    private int data;
    private EHeartStatus heartStatus;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public EHeartStatus getHeartStatus() {
        return heartStatus;
    }

    public void setHeartStatus(EHeartStatus heartStatus) {
        this.heartStatus = heartStatus;
    }

    @Override
    public String toString() {
        return "HeartData{data=" + data + ", heartStatus=" + heartStatus + '}';
    }
}
