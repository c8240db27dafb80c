/*
 * Holds a systolic and diastolic blood pressure pair as ints for the photoelectric slot of
 * MiniCheckupDetailData. It has the same shape as MiniCheckupBPAirPump but is a separate type.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupBPPhotoelectric {
    private int systolicBloodPressure;
    private int diastolicBloodPressure;

    public MiniCheckupBPPhotoelectric(int systolicBloodPressure, int diastolicBloodPressure) {
        this.systolicBloodPressure = systolicBloodPressure;
        this.diastolicBloodPressure = diastolicBloodPressure;
    }

    /**
     * No-argument form leaves both values at 0.
     */
    public MiniCheckupBPPhotoelectric() {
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
        // This is the text that appears for bpPhotoelectric inside MiniCheckupDetailData.toString.
        return "MiniCheckupBPPhotoelectric{" +
                "systolicBloodPressure=" + systolicBloodPressure +
                ", diastolicBloodPressure=" + diastolicBloodPressure +
                '}';
    }
}
