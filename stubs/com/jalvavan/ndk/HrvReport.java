// Stand-in for the ECG DSP library's (com.jalvavan.ndk) analysis result: ECG finding scores (one per Report.ecgTitle), HRV scores (one per Report.hrvTitle), beat counts and the sample positions of each finding.
package com.jalvavan.ndk;

public class HrvReport {
    public int[] ecgScore = new int[0];
    public double[] hrvScore = new double[0];
    public int healthScore;
    public int heartRate;
    public String suggest;
    public String suggestKey;
    public boolean takeOff;

    public int arrhythmiaTimes;
    public int fastBeatTimes;
    public int slowBeatTimes;
    public int beatStopTimes;
    public int vescTimes;
    public int pvcTimes;

    public int[] fastBeatTimesPoints;
    public int[] slowBeatTimesPoints;
    public int[] beatStopTimesPoints;
    public int[] vescTimesPoints;
    public int[] pvcTimesPoints;
}
