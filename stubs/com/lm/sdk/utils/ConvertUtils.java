// Stand-in for the ring SDK's (com.lm.sdk) ConvertUtils: byte/number/hex conversions (little-endian).
package com.lm.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {
    private static byte[] le(long v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    private static long fromLe(byte[] b) {
        long v = 0;
        for (int i = b.length - 1; i >= 0; i--) v = (v << 8) | (b[i] & 0xff);
        return v;
    }

    public static int BytesToInt(byte[] b) { return (int) fromLe(b); }
    public static long BytesToLong(byte[] b) { return fromLe(b); }
    public static long fourBytesToLongLittleEndian(byte[] b) { return fromLe(b) & 0xffffffffL; }
    public static int bytesToUnsignedShortWithBufferLittleEndian(byte[] b) { return (int) fromLe(b) & 0xffff; }
    public static byte[] unsignedShortToBytesWithBufferLittleEndian(int v) { return le(v, 2); }
    public static byte[] intToByteArray(int v) { return le(v, 4); }
    public static byte[] intToTwoByteArray(int v) { return le(v, 2); }
    public static byte[] integerTo4Bytes(int v) { return le(v, 4); }
    public static byte[] longTo4Bytes(long v) { return le(v, 4); }
    public static byte[] longTo8Bytes(long v) { return le(v, 8); }
    public static byte[] longToBytesLittleEndian(long v) { return le(v, 8); }

    /** Splits alarm records into 8-byte items. */
    public static List<byte[]> splitBytes(byte[] bytes) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i + 8 <= bytes.length; i += 8) {
            byte[] item = new byte[8];
            System.arraycopy(bytes, i, item, 0, 8);
            list.add(item);
        }
        return list;
    }

    public static byte[] valueListConvertToBytes(int cmd, List<byte[]> values) {
        int n = 0;
        for (byte[] v : values) n += v.length;
        byte[] all = new byte[n];
        n = 0;
        for (byte[] v : values) {
            System.arraycopy(v, 0, all, n, v.length);
            n += v.length;
        }
        return com.lm.sdk.BaseLmAPi.convertToBytes(cmd, all);
    }

    public static String bytes2HexString(byte[] bytes) {
        return CMDUtils.toHexString(bytes);
    }

    public static byte[] hexString2Bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
