// Stand-in for the altania wear SDK: EnvironmentInfo, the EMUI API level of the phone (its system property
// ro.build.hw_emui_api_level; 0 on any other phone).
package com.altania.tdcommonmodel.utils;

public class EnvironmentInfo {
    public static int getEmuiVersionCodeEx() {
        try {
            Object level = Class.forName("android.os.SystemProperties")
                    .getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.build.hw_emui_api_level", 0);
            return level instanceof Integer ? (Integer) level : 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
