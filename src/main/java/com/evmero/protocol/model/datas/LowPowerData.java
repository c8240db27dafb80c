/*
 * Holds one read or write of a device low-power setting. It carries the operation type, the read
 * result, the on/off state and several timing and display values. Only three fields are translated
 * into labels in toString.
 */
package com.evmero.protocol.model.datas;

public class LowPowerData {
    //设置 1  读取 其他
    private int oprateType;
    //    读 1 成功 0 失败
    private int readState;
    //开关    开 1 关 0
    private int openState;
    //通知方式
    private int notify;
    //翻腕亮屏
    private int trunwrister;
    //普通亮度
    private int normallight;
    //震动延时
    private int shockdelay;
    //震动时长
    private int shocktime;

    /**
     * readState comes before oprateType here, the reverse of the field order. Because both are
     * int, swapping the arguments compiles and stores them crossed.
     */
    public LowPowerData(int readState, int oprateType, int openState, int notify, int trunwrister, int normallight, int shockdelay, int shocktime) {
        this.readState = readState;
        this.oprateType = oprateType;
        this.openState = openState;
        this.notify = notify;
        this.trunwrister = trunwrister;
        this.normallight = normallight;
        this.shockdelay = shockdelay;
        this.shocktime = shocktime;
    }

    /**
     * All fields start at 0, which toString shows as read, failed and off.
     */
    public LowPowerData() {
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getTrunwrister() {
        return trunwrister;
    }

    public void setTrunwrister(int trunwrister) {
        this.trunwrister = trunwrister;
    }

    public int getNormallight() {
        return normallight;
    }

    public void setNormallight(int normallight) {
        this.normallight = normallight;
    }

    public int getShockdelay() {
        return shockdelay;
    }

    public void setShockdelay(int shockdelay) {
        this.shockdelay = shockdelay;
    }

    public int getShocktime() {
        return shocktime;
    }

    public void setShocktime(int shocktime) {
        this.shocktime = shocktime;
    }

    @Override
    public String toString() {
        // Each printed field tests only for 1 and treats any other value as the second label. For
        // example, oprateType 2 prints "读取" and readState 2 prints "失败". notify, trunwrister,
        // normallight, shockdelay and shocktime are not printed.
        return "LowPowerData{" +
                "oprateType=" + (oprateType == 1 ? "设置" : "读取") +
                ",readState=" + (readState == 1 ? "成功" : "失败") +
                ",openState=" + (openState == 1 ? "开" : "关") +
                '}';
    }
}
