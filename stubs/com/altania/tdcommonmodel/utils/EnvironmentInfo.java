// Stand-in for the altania wear SDK: EnvironmentInfo, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

public class EnvironmentInfo {

    public static int getEmuiVersionCodeEx() {
        return 0;
    }
}
