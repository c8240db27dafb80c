// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: device information.
package com.talbeto.sdk.bean;

public class TGDeviceInfo implements java.io.Serializable {
    private int id;
    private int versionCode;
    private int energe;
    private int batteryStatus;
    private int runMode;
    private int platform;
    private int pairFlag;
    private int rebootFlag;
    private int bindConfirm;
    private int resFlag;
    private boolean hasDetailVersion;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public int getEnerge() { return energe; }
    public void setEnerge(int energe) { this.energe = energe; }
    public int getBatteryStatus() { return batteryStatus; }
    public void setBatteryStatus(int batteryStatus) { this.batteryStatus = batteryStatus; }
    public int getRunMode() { return runMode; }
    public void setRunMode(int runMode) { this.runMode = runMode; }
    public int getPlatform() { return platform; }
    public void setPlatform(int platform) { this.platform = platform; }
    public int getPairFlag() { return pairFlag; }
    public void setPairFlag(int pairFlag) { this.pairFlag = pairFlag; }
    public int getRebootFlag() { return rebootFlag; }
    public void setRebootFlag(int rebootFlag) { this.rebootFlag = rebootFlag; }
    public int getBindConfirm() { return bindConfirm; }
    public void setBindConfirm(int bindConfirm) { this.bindConfirm = bindConfirm; }
    public int getResFlag() { return resFlag; }
    public void setResFlag(int resFlag) { this.resFlag = resFlag; }
    public boolean isHasDetailVersion() { return hasDetailVersion; }
    public void setHasDetailVersion(boolean hasDetailVersion) { this.hasDetailVersion = hasDetailVersion; }
}
