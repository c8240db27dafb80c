/*
 * Wraps a list of blood pressure readings, one BloodBean each.
 */
package com.lannozo.yak.sdk.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailBloodBean extends BaseContentDataBean {

    private List<BloodBean> bloodList;

    /**
     * Copies the given elements into a new ArrayList, so later changes to the caller's list do not
     * show here.
     */
    public DetailBloodBean(List<BloodBean> bloodBeanList) {
        bloodList = new ArrayList<>();
        bloodList.clear();
        bloodList.addAll(bloodBeanList);
    }

    public List<BloodBean> getBloodList() {
        return bloodList;
    }

    /**
     * Unlike the constructor, this stores the given list itself, without copying it.
     */
    public void setBloodList(List<BloodBean> bloodList) {
        this.bloodList = bloodList;
    }

    @Override
    public String toString() {
        return "DetailBloodBean{" +
                "bloodList=" + Arrays.toString(bloodList.toArray()) +
                '}';
    }
}
