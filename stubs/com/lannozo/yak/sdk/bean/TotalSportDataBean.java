// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: day's sport totals.
package com.lannozo.yak.sdk.bean;

public class TotalSportDataBean extends BaseContentDataBean {
    private int totalStepCount;
    private int calories;
    private int distance;

    public int getTotalStepCount() { return totalStepCount; }
    public void setTotalStepCount(int totalStepCount) { this.totalStepCount = totalStepCount; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }

    @Override
    public String toString() {
        return "TotalSportDataBean{" + "totalStepCount=" + totalStepCount + ", " + "calories=" + calories + ", " + "distance=" + distance + "}";
    }
}
