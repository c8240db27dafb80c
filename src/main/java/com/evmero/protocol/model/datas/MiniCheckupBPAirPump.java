/*
 * Holds one systolic and one diastolic blood pressure value as ints; MiniCheckupDetailData keeps
 * one as its air-pump reading.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupBPAirPump {
    private int systolicBloodPressure;
    private int diastolicBloodPressure;

    public MiniCheckupBPAirPump(int systolicBloodPressure, int diastolicBloodPressure) {
        this.systolicBloodPressure = systolicBloodPressure;
        this.diastolicBloodPressure = diastolicBloodPressure;
    }

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public MiniCheckupBPAirPump() {
    }

    public int getDiastolicBloodPressure() {
        return diastolicBloodPressure;
    }

    public int getSystolicBloodPressure() {
        return systolicBloodPressure;
    }

    public void setDiastolicBloodPressure(int diastolicBloodPressure) {
        this.diastolicBloodPressure = diastolicBloodPressure;
    }

    public void setSystolicBloodPressure(int systolicBloodPressure) {
        this.systolicBloodPressure = systolicBloodPressure;
    }

    @Override
    public String toString() {
        // This is the text that appears for bpAirPump when MiniCheckupDetailData prints itself.
        return "MiniCheckupBPAirPump{" +
                "systolicBloodPressure=" + systolicBloodPressure +
                ", diastolicBloodPressure=" + diastolicBloodPressure +
                '}';
    }
}
