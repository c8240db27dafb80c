// Stand-in for the tallano location SDK (not served): the two-stage filter's settings: measurement and estimate thresholds and parameters, the speed low-pass cutoff and the allowed speed ratio.
package com.tallano.location.toolkit.filter;

public class CombinedFilter {
    public final DistanceFilter measurementThresholds;
    public final DistanceFilter estimateThresholds;
    public final FilterParameters measurementParams;
    public final FilterParameters estimateParams;
    public final double cutoff;
    public final double ratio;

    public CombinedFilter(DistanceFilter measurementThresholds, DistanceFilter estimateThresholds,
                          FilterParameters measurementParams, FilterParameters estimateParams,
                          double cutoff, double ratio) {
        this.measurementThresholds = measurementThresholds;
        this.estimateThresholds = estimateThresholds;
        this.measurementParams = measurementParams;
        this.estimateParams = estimateParams;
        this.cutoff = cutoff;
        this.ratio = ratio;
    }
}
