/*
 * Plain holder for one pace entry: a point index, distance, unit type and pace, plus a flag and an
 * amount for a shorter last distance. It has no logic beyond getters, setters and toString.
 */
package com.altania.tdworkoutrecordmgr.bean;

public class WorkoutRecordPaceMap {
    /**
     * All six fields read zero or false until set, either by explicit initialisers or by Java's
     * field defaults.
     */
    private int pointIndex = 0;
    private int distance;
    private int unitType;
    private int pace;
    /**
     * The flag and the amount are set independently; nothing keeps lastLessDistance at zero when
     * the flag is false.
     */
    private boolean isLastLessDistance = false;
    private int lastLessDistance = 0;

    public WorkoutRecordPaceMap() {
    }

    /**
     * setLastLessDistance is overloaded and Java picks by argument type: setLastLessDistance(120)
     * stores the amount, while setLastLessDistance(true) sets the flag.
     */
    public void setLastLessDistance(int lastLessDistance) {
        this.lastLessDistance = lastLessDistance;
    }

    public void setLastLessDistance(boolean lastLessDistance) {
        isLastLessDistance = lastLessDistance;
    }

    public int getDistance() {
        return distance;
    }

    public int getLastLessDistance() {
        return lastLessDistance;
    }

    public int getPace() {
        return pace;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public int getUnitType() {
        return unitType;
    }

    public boolean isLastLessDistance() {
        return isLastLessDistance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public String toString() {
        return "WorkoutRecordPaceMap{" + "distance=" + distance + ", isLastLessDistance=" + isLastLessDistance
                + ", lastLessDistance=" + lastLessDistance + ", pace=" + pace + ", pointIndex=" + pointIndex
                + ", unitType=" + unitType + '}';
    }
}
