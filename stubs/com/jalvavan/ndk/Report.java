// Stand-in for the ECG DSP library's (com.jalvavan.ndk) readable report: the analysis with its findings and HRV scores as text.
package com.jalvavan.ndk;

public class Report {
    public final String[] ecgTitle = {"心律不齐", "心动过速", "心动过缓", "停搏", "室性逸搏", "室性早搏"};
    public final String[] hrvTitle = {"压力", "疲劳", "情绪", "LF/HF"};

    public int[] ecgScore = new int[0];
    public String ecgScoreToString = "";
    public String[] hrvScore = new String[0];
    public String hrvScoreToString = "";
    public int healthScore;
    public int heartRate;
    public String suggest;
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
