// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one step record, the steps of one hour.
package com.lannozo.yak.sdk.bean;

public class StepBean {
    private int step;

    public StepBean(int step) { this.step = step; }
    public int getStep() { return step; }

    @Override
    public String toString() {
        return "StepBean{step=" + step + "}";
    }
}
