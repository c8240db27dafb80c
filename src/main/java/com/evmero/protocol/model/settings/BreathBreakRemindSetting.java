/*
 * Holds a breath-break reminder configuration as plain mutable ints: an open status, a minimum
 * oxygen level, reminder times, an operation setting, a duration, and start and end times split
 * into hour and minute. Callers build it through either constructor and adjust it with setters.
 * The setters store values as given with no range checks, so an hour of 25 or a minute of 70 is
 * kept unchanged.
 */
package com.evmero.protocol.model.settings;

public class BreathBreakRemindSetting {
    private int duringTime;
    private int endHour;
    private int endMinute;
    private int minOxygen;
    private int openStatus;
    private int oprateSetting;
    private int remindTime;
    /**
     * Set to 1 only by the three-argument constructor; otherwise it stays zero until
     * setRemindTimeDefault is called.
     */
    private int remindTimeDefault;
    private int startHour;
    private int startMinute;

    /**
     * Sets the three core fields and forces remindTimeDefault to 1. Start and end hour and minute,
     * duringTime and oprateSetting stay at zero.
     */
    public BreathBreakRemindSetting(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    /**
     * Leaves every field at zero, including remindTimeDefault, which therefore differs from the 1
     * that the three-argument constructor sets.
     */
    public BreathBreakRemindSetting() {
    }

    public int getDuringTime() {
        return this.duringTime;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public int getEndMinute() {
        return this.endMinute;
    }

    public int getMinOxygen() {
        return this.minOxygen;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public int getOprateSetting() {
        return this.oprateSetting;
    }

    public int getRemindTime() {
        return this.remindTime;
    }

    public int getRemindTimeDefault() {
        return this.remindTimeDefault;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOprateSetting(int oprateSetting) {
        this.oprateSetting = oprateSetting;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public String toString() {
        return "BreathBreakRemindBean{startHour=" + this.startHour + ", startMinute=" + this.startMinute + ", endHour=" + this.endHour + ", endMinute=" + this.endMinute + ", oprateSetting=" + this.oprateSetting + ", remindTime=" + this.remindTime + ", remindTimeDefault=" + this.remindTimeDefault + ", minOxygen=" + this.minOxygen + ", openStatus=" + this.openStatus + "}";
    }
}
