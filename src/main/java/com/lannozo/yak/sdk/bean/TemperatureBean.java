/*
 * Holds a list of temperature readings as Float values, starting from an empty ArrayList when
 * built with no arguments.
 */
package com.lannozo.yak.sdk.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手环体温采集数据实体类
 */

public class TemperatureBean extends BaseContentDataBean {

    /** 温度数据 list */
    private List<Float> temperatureList = new ArrayList<>();

    public TemperatureBean() {

    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller show here;
     * toString needs it to be non-null.
     */
    public TemperatureBean(List<Float> temperatureList) {
        this.temperatureList = temperatureList;
    }

    public List<Float> getTemperatureList() {
        return temperatureList;
    }

    public void setTemperatureList(List<Float> temperatureList) {
        this.temperatureList = temperatureList;
    }

    @Override
    public String toString() {
        return "TemperatureBean{" +
                "temperatureList=" + Arrays.toString(temperatureList.toArray()) +
                '}';
    }
}
