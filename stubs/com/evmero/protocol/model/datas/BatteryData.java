// Stand-in for the evmero band SDK: the band's battery reply as BatteryOperation parses it.
package com.evmero.protocol.model.datas;

public class BatteryData {
    private int batteryLevel;
    private boolean percent;
    private int batteryPercent;
    private int powerModel;
    private int state;
    private boolean lowBattery;
    private int bat;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isPercent() {
        return percent;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getPowerModel() {
        return powerModel;
    }

    public void setPowerModel(int powerModel) {
        this.powerModel = powerModel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isLowBattery() {
        return lowBattery;
    }

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
    }

    public int getBat() {
        return bat;
    }

    public void setBat(int bat) {
        this.bat = bat;
    }

    @Override
    public String toString() {
        return "BatteryData{batteryLevel=" + batteryLevel + ", percent=" + percent + ", batteryPercent=" + batteryPercent
                + ", powerModel=" + powerModel + ", state=" + state + ", lowBattery=" + lowBattery + ", bat=" + bat + '}';
    }
}
