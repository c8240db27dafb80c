// Stand-in for the altania wear SDK: NotificationWhiteApp, with the members the SDK's sources call.
package com.altania.datatype;

public class NotificationWhiteApp {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
