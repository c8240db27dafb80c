/*
 * Wraps a list of blood oxygen readings.
 */
package com.lannozo.yak.sdk.bean;

import java.util.Arrays;
import java.util.List;

public class DetailBloodOxygenBean extends BaseContentDataBean {

    private List<BloodOxygenBean> bloodOxygenList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public DetailBloodOxygenBean(List<BloodOxygenBean> bloodOxygenList) {
        this.bloodOxygenList = bloodOxygenList;
    }

    public List<BloodOxygenBean> getBloodOxygenList() {
        return bloodOxygenList;
    }

    public void setBloodOxygenList(List<BloodOxygenBean> bloodOxygenList) {
        this.bloodOxygenList = bloodOxygenList;
    }

    /**
     * Renders each element through Arrays.toString of the list's array.
     */
    @Override
    public String toString() {
        return "DetailBloodOxygenBean{" +
                "bloodOxygenList=" + Arrays.toString(bloodOxygenList.toArray()) +
                '}';
    }
}
