// Stand-in for the evmero band SDK: hex text of bytes for its logs.
package com.evmero.protocol.util;

public final class HexUtil {
    private HexUtil() {
    }

    public static String toHexString(byte[] data) {
        return ByteUtil.bytesToHexString(data);
    }

    public static String bytesToHex(byte[] data) {
        return ByteUtil.bytesToHexString(data);
    }
}
