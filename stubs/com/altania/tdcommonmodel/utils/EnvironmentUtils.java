// Stand-in for the altania wear SDK: EnvironmentUtils, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

public class EnvironmentUtils {

    public static boolean isWearMainProcess() {
        return false;
    }
}
