/*
 * Holds one breath rate record as raw integers and turns the two state codes into enums on demand.
 * The raw getters and the enum getters read the same fields, so a setter changes both views at
 * once. Codes outside the known ranges map to UNKONW instead of throwing, which lets unexpected
 * device values pass through.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

/**
 * 呼吸率数据
 */
public class BreathData {
    /**
     * 0 不支持 1 支持开 2 支持关
     */
    private int functionState;//设备拥有此功能状态
    /**
     * Raw code decoded by getDeviceStateEnum; only 0 to 5 have a named status.
     */
    private int deviceState;//设备当前状态
    private int progressValue;//进度值
    private int value;//结果值

    public BreathData(int functionState, int deviceState, int progressValue, int value) {
        this.functionState = functionState;
        this.deviceState = deviceState;
        this.progressValue = progressValue;
        this.value = value;
    }

    /**
     * Leaves every field at 0, which decodes as UNSUPPORT for the function and FREE for the
     * device.
     */
    public BreathData() {

    }

    public int getDeviceState() {
        return deviceState;
    }

    /**
     * Compares deviceState with each known code in turn; for example 3 gives DETECT_AUTO_FIVE, and
     * 6 or -1 falls through to UNKONW.
     */
    public EDeviceStatus getDeviceStateEnum() {
        if (deviceState == 0) {
            return EDeviceStatus.FREE;
        } else if (deviceState == 1) {
            return EDeviceStatus.DETECT_BP;
        } else if (deviceState == 2) {
            return EDeviceStatus.DETECT_HEART;
        } else if (deviceState == 3) {
            return EDeviceStatus.DETECT_AUTO_FIVE;
        } else if (deviceState == 4) {
            return EDeviceStatus.DETECT_SP;
        } else if (deviceState == 5) {
            return EDeviceStatus.DETECT_FTG;
        } else {
            return EDeviceStatus.UNKONW;
        }
    }

    public int getFunctionState() {
        return functionState;
    }

    /**
     * Follows the 0/1/2 codes in the field comment: 1 gives SUPPORT_OPEN, 2 gives SUPPORT_CLOSE,
     * and any other value, such as 3, gives UNKONW.
     */
    public EFunctionStatus getFunctionStateEnum() {
        if (functionState == 0) {
            return EFunctionStatus.UNSUPPORT;
        } else if (functionState == 1) {
            return EFunctionStatus.SUPPORT_OPEN;
        } else if (functionState == 2) {
            return EFunctionStatus.SUPPORT_CLOSE;
        } else {
            return EFunctionStatus.UNKONW;
        }
    }

    public int getProgressValue() {
        return progressValue;
    }

    public int getValue() {
        return value;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setFunctionState(int functionState) {
        this.functionState = functionState;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints each raw code next to its decoded enum, so an unknown code shows up as its number
        // beside UNKONW.
        return "BreathData{" +
                "functionState =" + functionState +
                ", deviceState =" + deviceState +
                ", functionState enum=" + getFunctionStateEnum() +
                ", deviceState enum=" + getDeviceStateEnum() +
                ", progressValue=" + progressValue +
                ", value=" + value +
                '}';
    }
}
