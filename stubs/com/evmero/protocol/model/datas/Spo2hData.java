// Stand-in for the evmero band SDK: one step of an SpO2 measurement: the oxygen value and the band's state.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

public class Spo2hData {
    private EDeviceStatus deviceState;
    private int value;
    private int rateValue;

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    @Override
    public String toString() {
        return "Spo2hData{deviceState=" + deviceState + ", value=" + value + ", rateValue=" + rateValue + "}";
    }
}
