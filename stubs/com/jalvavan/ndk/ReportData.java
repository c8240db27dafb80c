// Stand-in for the ECG DSP library's (com.jalvavan.ndk) report as keyed values (ECG findings by ecgResNameKey, HRV scores by hrvTitleKey).
package com.jalvavan.ndk;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportData {
    public final String[] ecgResNameKey = {"arrhythmia", "fastBeat", "slowBeat", "beatStop", "vesc", "pvc"};
    public final String[] hrvTitleKey = {"pressure", "fatigue", "mood", "lfhf"};

    public Map<String, String> ecgRes = new LinkedHashMap<>();
    public Map<String, String> hrvScore = new LinkedHashMap<>();
    public int healthScore;
    public int heartRate;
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
