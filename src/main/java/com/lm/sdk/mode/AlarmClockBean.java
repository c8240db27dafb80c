/*
 * Serializable holder for one alarm entry, filled through setters and read back through getters,
 * as delivered in the list passed to IAlarmClockListenerLite.result.
 */
package com.lm.sdk.mode;

import java.io.Serializable;

public class AlarmClockBean implements Serializable {
    private byte onOrOff;
    private byte repetitiveType;
    private long time;
    private byte vibrationEffect;
    //1-31   第一位是0代表一直没有，999  周一到周日，  多选
    private int[] weekday;

    public byte getOnOrOff() {
        return onOrOff;
    }

    public byte getRepetitiveType() {
        return repetitiveType;
    }

    public long getTime() {
        return time;
    }

    public byte getVibrationEffect() {
        return vibrationEffect;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it also changes this
     * bean; setWeekday likewise keeps the caller's array.
     */
    public int[] getWeekday() {
        return weekday;
    }

    public void setOnOrOff(byte onOrOff) {
        this.onOrOff = onOrOff;
    }

    public void setRepetitiveType(byte repetitiveType) {
        this.repetitiveType = repetitiveType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVibrationEffect(byte vibrationEffect) {
        this.vibrationEffect = vibrationEffect;
    }

    public void setWeekday(int[] weekday) {
        this.weekday = weekday;
    }
}
