// Stand-in for the altania wear SDK: TdMarketAppInfo, with the members the SDK's sources call.
package com.altania.tdmarketmgr.datatype;

public class TdMarketAppInfo {
    private String appDisplayName;
    private int appInstallTime;
    private String appPackageName;
    private int appPackageType;
    private int appSize;
    private String appVersion;
    private int appVersionCode;

    public String getAppDisplayName() {
        return appDisplayName;
    }

    public void setAppDisplayName(String appDisplayName) {
        this.appDisplayName = appDisplayName;
    }

    public int getAppInstallTime() {
        return appInstallTime;
    }

    public void setAppInstallTime(int appInstallTime) {
        this.appInstallTime = appInstallTime;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public int getAppPackageType() {
        return appPackageType;
    }

    public void setAppPackageType(int appPackageType) {
        this.appPackageType = appPackageType;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
