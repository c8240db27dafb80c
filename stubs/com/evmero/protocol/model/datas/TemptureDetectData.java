// Stand-in for the evmero band SDK: one report of a temperature measurement, as TemperatureDetectOperate
// reads it: bytes 2 to 4 as they come (byte 3 the valve state) and the two temperatures in degrees.
package com.evmero.protocol.model.datas;

public class TemptureDetectData {
    private final int byte2;
    private final int valveState;
    private final int byte4;
    private final float temperature1;
    private final float temperature2;

    public TemptureDetectData(int byte2, int valveState, int byte4, float temperature1, float temperature2) {
        this.byte2 = byte2;
        this.valveState = valveState;
        this.byte4 = byte4;
        this.temperature1 = temperature1;
        this.temperature2 = temperature2;
    }

    @Override
    public String toString() {
        return "TemptureDetectData{byte2=" + byte2 + ", valveState=" + valveState + ", byte4=" + byte4
                + ", temperature1=" + temperature1 + ", temperature2=" + temperature2 + "}";
    }
}
