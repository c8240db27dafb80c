// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: single blood pressure measurement.
package com.lannozo.yak.sdk.bean;

public class SingleMeasureBloodResult extends BaseContentDataBean {
    private boolean finished;
    private int heightBp;
    private int lowBp;

    public SingleMeasureBloodResult(boolean finished, int heightBp, int lowBp) {
        this.finished = finished;
        this.heightBp = heightBp;
        this.lowBp = lowBp;
    }

    public boolean isFinished() { return finished; }
    public int getHeightBp() { return heightBp; }
    public int getLowBp() { return lowBp; }

    @Override
    public String toString() {
        return "SingleMeasureBloodResult{finished=" + finished + ", heightBp=" + heightBp + ", lowBp=" + lowBp + "}";
    }
}
