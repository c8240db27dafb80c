// Stand-in for the evmero band SDK: its second set of byte helpers (hex for logs, two-byte readers taking the high byte first, little-endian ints).
package com.evmero.protocol.util;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static String byte2HexForShow(byte[] data) {
        return ByteUtil.bytesToHexString(data);
    }

    public static String hexForShow(byte[] data) {
        return ByteUtil.bytesToHexString(data);
    }

    public static String[] hexStrArray(byte[] data) {
        return ByteUtil.toHexStrArray(data);
    }

    public static int[] hexToIntArr(byte[] data) {
        return ByteUtil.toIntArray(data);
    }

    public static int bytes2Int(byte high, byte low) {
        return ByteUtil.bytesToInt(high, low);
    }

    public static int twoByteToUnsigned(byte high, byte low) {
        return ByteUtil.bytesToInt(high, low);
    }

    /** Four bytes from offset, low byte first. */
    public static int bytesToInt(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    /** Four bytes, low byte first (the order bytesToInt reads). */
    public static byte[] int4ToBytes(int value) {
        return ByteUtil.intToBytes(value);
    }
}
