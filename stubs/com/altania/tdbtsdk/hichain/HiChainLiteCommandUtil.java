// Stand-in for the altania wear SDK: HiChainLiteCommandUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.hichain;

public class HiChainLiteCommandUtil {

    public static String getThisKey(String authChallenge) {
        return null;
    }

    public static int resolveWearDeviceKey(byte[] sourceData) {
        return 0;
    }
}
