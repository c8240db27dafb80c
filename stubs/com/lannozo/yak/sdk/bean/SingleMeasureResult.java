// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: single measurement result, whether it
// is done and the value measured (temperature in tenths of a degree).
package com.lannozo.yak.sdk.bean;

public class SingleMeasureResult extends BaseContentDataBean {
    private boolean finished;
    private int value;

    public SingleMeasureResult(boolean finished, int value) {
        this.finished = finished;
        this.value = value;
    }

    public boolean isFinished() { return finished; }
    public int getValue() { return value; }

    @Override
    public String toString() {
        return "SingleMeasureResult{finished=" + finished + ", value=" + value + "}";
    }
}
