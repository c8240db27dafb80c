// Stand-in for the ECG DSP library's (com.jalvavan.ndk) per-sample result: raw and processed sample, QRS mark, beat width, base-filtered value.
package com.jalvavan.ndk;

public class EcgInfo {
    public int ecgSample;
    public int processedEcgSample;
    public int qrsResult;
    public int beatWidth;
    public double baseFilterData;
}
