/*
 * Holds one app's package name and install progress for Gson mapping. The JSON keys match the
 * field names, appPackageName and appInstallProgress. Progress stays 0 when the key is absent, and
 * the setters store any value unchecked.
 */
package com.altania.tdmarketmgr.datatype;

import com.google.gson.annotations.SerializedName;

public class TdInstallOrUpdateAppInfo
{
    @SerializedName("appPackageName")
    private String appPackageName;

    @SerializedName("appInstallProgress")
    private int appInstallProgress;

    public int getAppInstallProgress()
    {
        return appInstallProgress;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public void setAppInstallProgress(int appInstallProgress)
    {
        this.appInstallProgress = appInstallProgress;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

}
