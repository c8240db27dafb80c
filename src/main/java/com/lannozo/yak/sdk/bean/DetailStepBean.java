/*
 * Wraps a list of StepBean step records, kept by reference exactly as passed to the constructor or
 * the setter.
 */
package com.lannozo.yak.sdk.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Detail Step Bean
 */
public class DetailStepBean extends BaseContentDataBean {

    private List<StepBean> stepList;

    public DetailStepBean(List<StepBean> stepList) {
        this.stepList = stepList;
    }

    public List<StepBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<StepBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * Renders each step record through Arrays.toString of the list's array.
     */
    @Override
    public String toString() {
        return "DetailStepBean{" +
                "stepList=" + Arrays.toString(stepList.toArray()) +
                '}';
    }
}
