// Stand-in for the ECG DSP library's (com.jalvavan.proxy.controller) native engine: samples go through the project's EcgAutoFilter; the report has the heart rate counted from R peaks (no arrhythmia or HRV analysis).
package com.jalvavan.proxy.controller;

import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.ndk.ReportData;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.jalvavan.proxy.util.EcgAutoFilter;

import java.util.ArrayList;
import java.util.List;

public final class EcgDspProxy {
    private static final EcgDspProxy INSTANCE = new EcgDspProxy();
    private static final int SAMPLE_RATE = 256;

    private final EcgAutoFilter filter = EcgAutoFilter.getInstance();
    private final List<Double> filtered = new ArrayList<>();
    private volatile boolean running;
    private int windowHeight;
    private int filterType;

    public static EcgDspProxy getInstance() {
        return INSTANCE;
    }

    public void dspInit(int mode) {
        filter.setSampleRate(SAMPLE_RATE);
        filter.initBaseFilter();
    }

    public void selectFilter(int type) {
        filterType = type;
    }

    public void setFilterBaseCForder(int order) {
        filter.setBaseFilterOrder(order, 3f);
    }

    public void setFilterBaseCFcuff(int highCutoff) {
        filter.setBaseFilterHigh(highCutoff);
    }

    public void setWindowHeight(int height) {
        windowHeight = height;
    }

    public void setEcgCallBack(EcgCallBackInterface callback) {
        filter.setCallback(callback);
    }

    public synchronized void startDSP() {
        filtered.clear();
        filter.initBaseFilter();
        running = true;
    }

    public void stopDSP() {
        running = false;
    }

    public void parseEcgRawDataByInt(int value) {
        if (!running) return;
        EcgInfo info = new EcgInfo();
        info.ecgSample = value;
        info.processedEcgSample = value;
        filter.processEcgInfo(info);
        synchronized (this) {
            filtered.add(info.baseFilterData);
        }
    }

    /** A filtered sample placed in the view: the middle of the window is zero, 4096 units span the window. */
    public double getDrawData(double value) {
        if (windowHeight <= 0) return value;
        return windowHeight / 2.0 - value * windowHeight / 4096.0;
    }

    /** Heart rate from the peaks above 60 % of the largest, at least 0.25 s apart. */
    public synchronized ReportData getReportData() {
        ReportData data = new ReportData();
        double max = 0;
        for (double v : filtered) max = Math.max(max, v);
        int peaks = 0;
        int last = -SAMPLE_RATE;
        for (int i = 1; i + 1 < filtered.size(); i++) {
            double v = filtered.get(i);
            if (max > 0 && v > 0.6 * max && v >= filtered.get(i - 1) && v > filtered.get(i + 1) && i - last >= SAMPLE_RATE / 4) {
                peaks++;
                last = i;
            }
        }
        double seconds = filtered.size() / (double) SAMPLE_RATE;
        data.heartRate = seconds > 0 ? (int) Math.round(peaks * 60 / seconds) : 0;
        return data;
    }
}
