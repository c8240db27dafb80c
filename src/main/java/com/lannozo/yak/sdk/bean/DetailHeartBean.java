/*
 * Holds a heart-rate summary (maximum, minimum and average) next to the list of individual
 * HeartBean readings.
 */
package com.lannozo.yak.sdk.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Detailed heart rate data
 */
public class DetailHeartBean extends BaseContentDataBean {

    private int maxHeartValue;
    private int minHeartValue;
    private int avgHeartValue;

    private List<HeartBean> heartList;

    /**
     * The three summary values are stored as the caller gives them; nothing here computes them
     * from heartList. The list is kept by reference, not copied.
     */
    public DetailHeartBean(int maxHeartValue, int minHeartValue, int avgHeartValue, List<HeartBean> heartList) {
        this.maxHeartValue = maxHeartValue;
        this.minHeartValue = minHeartValue;
        this.avgHeartValue = avgHeartValue;
        this.heartList = heartList;
    }

    public int getMaxHeartValue() {
        return maxHeartValue;
    }

    public void setMaxHeartValue(int maxHeartValue) {
        this.maxHeartValue = maxHeartValue;
    }

    public int getMinHeartValue() {
        return minHeartValue;
    }

    public void setMinHeartValue(int minHeartValue) {
        this.minHeartValue = minHeartValue;
    }

    public int getAvgHeartValue() {
        return avgHeartValue;
    }

    public void setAvgHeartValue(int avgHeartValue) {
        this.avgHeartValue = avgHeartValue;
    }

    public List<HeartBean> getHeartList() {
        return heartList;
    }

    public void setHeartList(List<HeartBean> heartList) {
        this.heartList = heartList;
    }

    /**
     * Prints the three summary values first, then each reading through Arrays.toString of the
     * list's array.
     */
    @Override
    public String toString() {
        return "DetailHeartBean{" +
                "maxHeartValue=" + maxHeartValue +
                ", minHeartValue=" + minHeartValue +
                ", avgHeartValue=" + avgHeartValue +
                ", heartList=" + Arrays.toString(heartList.toArray()) +
                '}';
    }
}
