// Stand-in for the evmero band SDK: byte and hex conversions its command builders and parsers use.
package com.evmero.protocol.util;

public final class VpBleByteUtil {
    private VpBleByteUtil() {
    }

    /** Each byte as an unsigned value 0-255. */
    public static int[] byte2HexToIntArr(byte[] data) {
        int[] out = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[i] & 0xFF;
        }
        return out;
    }

    /** Each byte as two upper-case hex digits. */
    public static String[] byte2HexToStrArr(byte[] data) {
        String[] out = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = String.format("%02X", data[i] & 0xFF);
        }
        return out;
    }

    /** The bytes as hex pairs separated by spaces, for logs. */
    public static String byte2HexForShow(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte loUint16(short v) {
        return (byte) (v & 0xFF);
    }

    public static byte hiUint16(short v) {
        return (byte) ((v >> 8) & 0xFF);
    }

    /** Big-endian: index 3 is the lowest byte. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The high byte first. */
    public static int twoByteToUnsignedInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** The low byte first. */
    public static int twoByteToUnsignedInt2(byte low, byte high) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int hexStrToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** The first byte is the lowest. */
    public static int littleEndianByteArray2Int(byte[] data) {
        int value = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /** A string of hex digits as bytes, two digits a byte. */
    public static byte[] HexStringToBinary(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Splits a hex string into its two-digit words. */
    public static String[] spilt2word(String hex) {
        String[] out = new String[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = hex.substring(2 * i, 2 * i + 2);
        }
        return out;
    }

    public static String intArrtoString(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static int convertByteToSignInt(byte b) {
        return b;
    }
}
