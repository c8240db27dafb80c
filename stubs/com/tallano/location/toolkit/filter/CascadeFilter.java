// Stand-in for the tallano location SDK (not served): two first-order low-pass stages in a row over a value sampled at irregular times (cutoff in Hz).
package com.tallano.location.toolkit.filter;

public class CascadeFilter {
    private double cutoff;
    private final double sampleFreq;
    private double stage1;
    private double stage2;
    private double lastTime = -1;

    public CascadeFilter(double cutoff, double sampleFreq) {
        this.cutoff = cutoff;
        this.sampleFreq = sampleFreq;
    }

    public void Reset(double cutoff) {
        this.cutoff = cutoff;
        lastTime = -1;
        stage1 = 0;
        stage2 = 0;
    }

    /** The filtered value after taking value at time (s); the first value passes unchanged. */
    public double Update(double value, double time) {
        if (lastTime < 0) {
            stage1 = value;
            stage2 = value;
            lastTime = time;
            return value;
        }
        double dt = time - lastTime;
        if (dt <= 0) dt = sampleFreq > 0 ? 1.0 / sampleFreq : 1.0;
        lastTime = time;
        double rc = 1.0 / (2 * Math.PI * cutoff);
        double alpha = dt / (rc + dt);
        stage1 += alpha * (value - stage1);
        stage2 += alpha * (stage1 - stage2);
        return stage2;
    }
}
