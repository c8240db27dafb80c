/*
 * Holds per-year holiday figures: a year string, two index lists and two counts, each set and read
 * on its own. No code here keeps a count equal to the size of its list, so a caller that sets one
 * must also set the other.
 */
package com.lm.sdk.mode;

import java.util.List;

/*
 * Class: HolidayResult
 * Description: 假日结果类
 */
public class HolidayResult {

    private String year;
    private List<Integer> workingDaysOnWeekendsList;
    private List<Integer> nonWeekendHolidayIndexList;
    /**
     * Not derived from workingDaysOnWeekendsList; a list of three entries can sit beside any
     * count.
     */
    private int workingDaysOnWeekends;
    private int nonWeekendHolidayCount;

    public int getNonWeekendHolidayCount() {
        return nonWeekendHolidayCount;
    }

    public List<Integer> getNonWeekendHolidayIndexList() {
        return nonWeekendHolidayIndexList;
    }

    public int getWorkingDaysOnWeekends() {
        return workingDaysOnWeekends;
    }

    public List<Integer> getWorkingDaysOnWeekendsList() {
        return workingDaysOnWeekendsList;
    }

    public String getYear() {
        return year;
    }

    public void setNonWeekendHolidayCount(int nonWeekendHolidayCount) {
        this.nonWeekendHolidayCount = nonWeekendHolidayCount;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public void setNonWeekendHolidayIndexList(List<Integer> nonWeekendHolidayIndexList) {
        this.nonWeekendHolidayIndexList = nonWeekendHolidayIndexList;
    }

    public void setWorkingDaysOnWeekends(int workingDaysOnWeekends) {
        this.workingDaysOnWeekends = workingDaysOnWeekends;
    }

    public void setWorkingDaysOnWeekendsList(List<Integer> workingDaysOnWeekendsList) {
        this.workingDaysOnWeekendsList = workingDaysOnWeekendsList;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
