// Stand-in for the altania wear SDK: StressData, with the members the SDK's sources call.
package com.altania.tddevicedfxmanager;

public class StressData {
    private Object endTime;
    private Object grade;
    private int score;
    private Object startTime;

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGrade(Object grade) {
        this.grade = grade;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }
}
