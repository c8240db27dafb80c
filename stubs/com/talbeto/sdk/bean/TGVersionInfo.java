// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: firmware and algorithm versions.
package com.talbeto.sdk.bean;

public class TGVersionInfo implements java.io.Serializable {
    private int sdkVersion;
    private int stepAlgorithmVersion;
    private int sleepAlgorithmVersion;
    private int hrAlgorithmVersion;
    private int gestureAlgorithmVersion;
    private int pcbAlgorithmVersion;
    private String detailVersion;

    public int getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(int sdkVersion) { this.sdkVersion = sdkVersion; }
    public int getStepAlgorithmVersion() { return stepAlgorithmVersion; }
    public void setStepAlgorithmVersion(int stepAlgorithmVersion) { this.stepAlgorithmVersion = stepAlgorithmVersion; }
    public int getSleepAlgorithmVersion() { return sleepAlgorithmVersion; }
    public void setSleepAlgorithmVersion(int sleepAlgorithmVersion) { this.sleepAlgorithmVersion = sleepAlgorithmVersion; }
    public int getHrAlgorithmVersion() { return hrAlgorithmVersion; }
    public void setHrAlgorithmVersion(int hrAlgorithmVersion) { this.hrAlgorithmVersion = hrAlgorithmVersion; }
    public int getGestureAlgorithmVersion() { return gestureAlgorithmVersion; }
    public void setGestureAlgorithmVersion(int gestureAlgorithmVersion) { this.gestureAlgorithmVersion = gestureAlgorithmVersion; }
    public int getPcbAlgorithmVersion() { return pcbAlgorithmVersion; }
    public void setPcbAlgorithmVersion(int pcbAlgorithmVersion) { this.pcbAlgorithmVersion = pcbAlgorithmVersion; }
    public String getDetailVersion() { return detailVersion; }
    public void setDetailVersion(String detailVersion) { this.detailVersion = detailVersion; }
}
