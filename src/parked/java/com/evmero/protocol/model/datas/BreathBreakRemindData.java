/*
 * Mutable record for a breath break reminder setting. It holds a start and end time as hour and
 * minute, an open status, a minimum oxygen value, a reminder time and its default, an operation
 * setting, a duration and an ESBBRStatus. The three-argument constructor fills only openStatus,
 * minOxygen and remindTime and fixes remindTimeDefault at 1. The no-argument constructor leaves
 * every int at 0 and the status null. Values are stored without checks.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESBBRStatus;

public class BreathBreakRemindData {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprateSetting;
    private int remindTime;
    private int remindTimeDefault;
    private int minOxygen;
    private int openStatus;
    private int duringTime;
    /**
     * The field shares its name with its enum type, so inside this class the bare name ESBBRStatus
     * means the field; that is why the setter writes the type with its full package name.
     */
    private ESBBRStatus ESBBRStatus;

    /**
     * Start and end times, oprateSetting and duringTime stay 0 and ESBBRStatus stays null;
     * remindTimeDefault is set to 1 whatever remindTime is.
     */
    public BreathBreakRemindData(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    /**
     * Here remindTimeDefault stays 0, unlike the 1 set by the other constructor.
     */
    public BreathBreakRemindData() {

    }

    public int getDuringTime() {
        return duringTime;
    }

    /**
     * Returns null unless setESBBRStatus has been called, because neither constructor sets it.
     */
    public ESBBRStatus getESBBRStatus() {
        return ESBBRStatus;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getOprateSetting() {
        return oprateSetting;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public void setESBBRStatus(com.evmero.protocol.model.enums.ESBBRStatus ESBBRStatus) {
        this.ESBBRStatus = ESBBRStatus;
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

    @Override
    public String toString() {
        // Uses the label BreathBreakRemindBean and does not print duringTime. Nothing separates
        // the status from the next field, so a fresh no-argument instance prints
        // ESBBRStatus=nullstartHour=0 and so on.
        return "BreathBreakRemindBean{"+
                "ESBBRStatus="+ESBBRStatus+
                "startHour="+startHour+
                ", startMinute="+startMinute+
                ", endHour="+endHour+
                ", endMinute="+endMinute+
                ", oprateSetting="+oprateSetting+
                ", remindTime="+remindTime+
                ", remindTimeDefault="+remindTimeDefault+
                ", minOxygen="+minOxygen+
                ", openStatus="+openStatus+
                "}";
    }

}
