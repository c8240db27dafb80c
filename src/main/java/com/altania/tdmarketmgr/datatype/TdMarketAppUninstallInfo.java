/*
 * Holds one record of app data that Gson reads from or writes to JSON, with each field bound to a
 * JSON key by its SerializedName annotation; the getters and setters give the rest of the program
 * plain access to those same fields and do no checking or conversion.
 */
package com.altania.tdmarketmgr.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and sets fields by
 * reflection, so a key missing from the JSON leaves its String field null and its numeric field
 * zero.
 */
public class TdMarketAppUninstallInfo {
    /**
     * These annotations repeat their field names, so they keep the JSON keys fixed if a field is
     * renamed.
     */
    @SerializedName("appName")
    private String appName;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("version")
    private String version;

    @SerializedName("type")
    private int type;

    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("installStatus")
    private int installStatus;

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("batteryLevel")
    private int batteryLevel;

    @SerializedName("downloadProgress")
    private int downloadProgress;

    /**
     * This is a long rather than an int, so values beyond the int range pass through JSON intact.
     */
    @SerializedName("modifyTime")
    private long modifyTime;

    /**
     * The JSON key here differs from the field name, so renaming the field is harmless but
     * changing this annotation value changes which key is read and written.
     */
    @SerializedName("pkgMode")
    private int packageMode;

    /**
     * Nothing here keeps versionCode consistent with the version string.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(int packageMode) {
        this.packageMode = packageMode;
    }
}
