// Stand-in for the tallano location SDK (not served): the thresholds a filtered fix must keep: jump (m), speed (m/s) and acceleration (m/s²).
package com.tallano.location.toolkit.filter;

public class DistanceFilter {
    public final double thresholdJump;
    public final double thresholdSpeed;
    public final double thresholdAcceleration;

    public DistanceFilter(double thresholdJump, double thresholdSpeed, double thresholdAcceleration) {
        this.thresholdJump = thresholdJump;
        this.thresholdSpeed = thresholdSpeed;
        this.thresholdAcceleration = thresholdAcceleration;
    }
}
