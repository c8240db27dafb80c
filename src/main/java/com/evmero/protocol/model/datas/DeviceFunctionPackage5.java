/*
 * Holds a device's support status for nine features as EFunctionStatus values, plus an integer
 * screen type, each with a getter and setter. The feature fields start as UNSUPPORT through their
 * initializers. screentype has no initializer, so it starts at 0. getScreenTypeDes turns the
 * screen type number into a Chinese label, and toString shows that label instead of the raw
 * number.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class DeviceFunctionPackage5 {
    //图文推送功能
    private EFunctionStatus textImagePush = EFunctionStatus.UNSUPPORT;
    //皮电
    private EFunctionStatus GSR = EFunctionStatus.UNSUPPORT;
    //安全守护
    private EFunctionStatus safetyProtection = EFunctionStatus.UNSUPPORT;
    //屏幕类型：无屏、戒指、方屏、圆屏
    private int screentype ;
    //气压计
    private EFunctionStatus barometer = EFunctionStatus.UNSUPPORT;
    //触摸IC类型
    private EFunctionStatus touchICType = EFunctionStatus.UNSUPPORT;
    //新产测协议标识
    private EFunctionStatus newProductionTestProtocolTag = EFunctionStatus.UNSUPPORT;
    //PTT控制功能
    private EFunctionStatus pttControl = EFunctionStatus.UNSUPPORT;
    //运动状态功能
    private EFunctionStatus sportStatus = EFunctionStatus.UNSUPPORT;
    //提醒事件功能
    private EFunctionStatus remindEvent = EFunctionStatus.UNSUPPORT;

    public EFunctionStatus getBarometer() {
        return barometer;
    }

    public EFunctionStatus getGSR() {
        return GSR;
    }

    public EFunctionStatus getNewProductionTestProtocolTag() {
        return newProductionTestProtocolTag;
    }

    public EFunctionStatus getPttControl() {
        return pttControl;
    }

    public EFunctionStatus getRemindEvent() {
        return remindEvent;
    }

    public EFunctionStatus getSafetyProtection() {
        return safetyProtection;
    }

    /**
     * Returns the raw value stored by setScreenType, which takes any int. Neither the setter nor
     * this getter checks the range.
     */
    public int getScreenType() {
        return screentype;
    }

    /**
     * Maps 1 to 4 to fixed labels. Any other value, including the 0 of a new instance or a
     * negative number, goes to the unknown-type label. For example, after setScreenType(3) this
     * returns the square-screen label, while after setScreenType(5) it falls to the default
     * branch.
     */
    public String getScreenTypeDes() {
        switch (screentype) {
            case 1:
                return "无屏手环";
            case 2:
                return "戒指";
            case 3:
                return "方屏";
            case 4:
                return "圆屏";
            default:
                return "未知屏型";
        }
    }

    public EFunctionStatus getSportStatus() {
        return sportStatus;
    }

    public EFunctionStatus getTextImagePush() {
        return textImagePush;
    }

    public EFunctionStatus getTouchICType() {
        return touchICType;
    }

    public void setBarometer(EFunctionStatus barometer) {
        this.barometer = barometer;
    }

    public void setGSR(EFunctionStatus GSR) {
        this.GSR = GSR;
    }

    public void setNewProductionTestProtocolTag(EFunctionStatus newProductionTestProtocolTag) {
        this.newProductionTestProtocolTag = newProductionTestProtocolTag;
    }

    public void setPttControl(EFunctionStatus pttControl) {
        this.pttControl = pttControl;
    }

    public void setRemindEvent(EFunctionStatus remindEvent) {
        this.remindEvent = remindEvent;
    }

    public void setSafetyProtection(EFunctionStatus safetyProtection) {
        this.safetyProtection = safetyProtection;
    }

    public void setScreenType(int screentype) {
        this.screentype = screentype;
    }

    public void setSportStatus(EFunctionStatus sportStatus) {
        this.sportStatus = sportStatus;
    }

    public void setTextImagePush(EFunctionStatus textImagePush) {
        this.textImagePush = textImagePush;
    }

    public void setTouchICType(EFunctionStatus touchICType) {
        this.touchICType = touchICType;
    }

    @Override
    public String toString() {
        // Builds the string from each feature status and from the label that getScreenTypeDes
        // returns, so the log shows a screen description rather than the stored number. A status
        // set to null prints as "null".
        return "设备功能第五包{" +
                "图文推送功能=" + textImagePush +
                "皮电=" + GSR +
                "安全守护=" + safetyProtection +
                "屏幕类型=" + getScreenTypeDes() +//无屏手环、戒指、方屏、圆屏
                "气压计=" + barometer +
                "触摸IC类型=" + touchICType +
                "新产测协议标识=" + newProductionTestProtocolTag +
                "PTT控制功能=" + pttControl +
                "运动状态功能=" + sportStatus +
                "提醒事件功能=" + remindEvent +
                '}';
    }
}
