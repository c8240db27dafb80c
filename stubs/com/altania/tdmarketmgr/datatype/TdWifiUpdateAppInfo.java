// Stand-in for the altania wear SDK: TdWifiUpdateAppInfo, a watch app to update or remove over Wi-Fi: its name
// and package.
package com.altania.tdmarketmgr.datatype;

public class TdWifiUpdateAppInfo {
    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
