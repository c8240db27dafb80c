// Stand-in for the tallano location SDK (not served): a Kalman filter's noise (acceleration and velocity sigma) and its time window: the longest gap (s) before it restarts, which is also the sample rate its speed low-pass runs at.
package com.tallano.location.toolkit.filter;

public class FilterParameters {
    public final double accelerationSigma;
    public final double velocitySigma;
    public final double maxTimeGap;
    public final double sampleFreq;

    public FilterParameters(double accelerationSigma, double velocitySigma, double maxTimeGap) {
        this.accelerationSigma = accelerationSigma;
        this.velocitySigma = velocitySigma;
        this.maxTimeGap = maxTimeGap;
        this.sampleFreq = maxTimeGap;
    }
}
