// Stand-in for the altania wear SDK: HiChainLiteCommandUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.hichain;

public class HiChainLiteCommandUtil {

    public static String getThisKey(String arg0) {
        return null;
    }

    public static int resolveWearDeviceKey(byte[] arg0) {
        return 0;
    }
}
