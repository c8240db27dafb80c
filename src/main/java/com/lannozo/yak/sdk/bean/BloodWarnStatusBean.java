/*
 * Carries a blood pressure alert setting: an on/off switch plus upper and lower bounds for
 * systolic and diastolic pressure. All five values come through the single constructor and are
 * stored as given, with no check that a minimum is below its maximum.
 */
package com.lannozo.yak.sdk.bean;

public class BloodWarnStatusBean extends BaseContentDataBean {

    /*是否打开*/
    private boolean isOpen;
    /*收缩压最大*/
    private int maxSystolic;
    /*收缩压最小*/
    private int minSystolic;
    /*舒张压最大*/
    private int maxDiastolic;
    /*舒张压最小*/
    private int minDiastolic;

    /**
     * Argument order is isOpen, then systolic max and min, then diastolic max and min, with max
     * before min in each pair; for example, (true, 140, 90, 90, 60) sets systolic 90–140 and
     * diastolic 60–90.
     */
    public BloodWarnStatusBean(boolean isOpen, int maxSystolic, int minSystolic, int maxDiastolic, int minDiastolic) {
        this.isOpen = isOpen;
        this.maxSystolic = maxSystolic;
        this.minSystolic = minSystolic;
        this.maxDiastolic = maxDiastolic;
        this.minDiastolic = minDiastolic;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter for isOpen is named setOpen, the JavaBeans form for a boolean property called
     * open.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getMaxSystolic() {
        return maxSystolic;
    }

    public void setMaxSystolic(int maxSystolic) {
        this.maxSystolic = maxSystolic;
    }

    public int getMinSystolic() {
        return minSystolic;
    }

    public void setMinSystolic(int minSystolic) {
        this.minSystolic = minSystolic;
    }

    public int getMaxDiastolic() {
        return maxDiastolic;
    }

    public void setMaxDiastolic(int maxDiastolic) {
        this.maxDiastolic = maxDiastolic;
    }

    public int getMinDiastolic() {
        return minDiastolic;
    }

    public void setMinDiastolic(int minDiastolic) {
        this.minDiastolic = minDiastolic;
    }

    @Override
    public String toString() {
        return "BloodWarnStatusBean{" +
                "isOpen=" + isOpen +
                ", maxSystolic=" + maxSystolic +
                ", minSystolic=" + minSystolic +
                ", maxDiastolic=" + maxDiastolic +
                ", minDiastolic=" + minDiastolic +
                '}';
    }
}
