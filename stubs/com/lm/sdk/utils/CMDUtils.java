// Stand-in for the ring SDK's (com.lm.sdk) CMDUtils hex formatter.
package com.lm.sdk.utils;

public class CMDUtils {
    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
