// Stand-in for the evmero band SDK: its byte helpers (the band sends numbers low byte first; the two-byte readers take the high byte first).
package com.evmero.protocol.util;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteUtil {
    private static final String TAG = "ByteUtil";

    private ByteUtil() {
    }

    /** (high, low) to an unsigned 16-bit value. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** Up to four bytes, low byte first. */
    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (int i = Math.min(data.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    /** Four bytes from offset, high byte first (the order intToFourBytes writes). */
    public static int bytesToIntAt(byte[] data, int offset) {
        int value = 0;
        for (int i = offset; i < offset + 4 && i < data.length; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    public static int twoBytesToInt(byte high, byte low) {
        return bytesToInt(high, low);
    }

    public static int twoByteToInt(byte high, byte low) {
        return bytesToInt(high, low);
    }

    public static int combineBytes(byte high, byte low) {
        return bytesToInt(high, low);
    }

    public static int bytesToUint16(byte high, byte low) {
        return bytesToInt(high, low);
    }

    /** The radius of the preview's corners: the section's bytes as one number, low byte first. */
    public static int bytesToRadius(byte[] data) {
        return bytesToInt(data);
    }

    /** An unsigned byte as a float. */
    public static float byteToFloat(byte b) {
        return b & 0xff;
    }

    /** Four bytes, low byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** Two bytes, low byte first. */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Two bytes, high byte first. */
    public static byte[] int2Bytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Two bytes, high byte first. */
    public static byte[] intToTwoBytes(int value) {
        return int2Bytes(value);
    }

    /** Four bytes, high byte first. */
    public static byte[] intToFourBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte lowByte(short value) {
        return (byte) value;
    }

    public static byte highByte(short value) {
        return (byte) (value >> 8);
    }

    /** The text in UTF-8, cut or padded with zeros to length bytes. */
    public static byte[] stringToBytes(String text, int length) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, length);
    }

    /** Clears a kept CRC so the next read compares against nothing. */
    public static void resetCrc(byte[] crc) {
        if (crc != null) {
            Arrays.fill(crc, (byte) 0);
        }
    }

    public static int hexStrToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** Unsigned values of each byte. */
    public static int[] toIntArray(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xff;
        }
        return values;
    }

    public static int[] bytesToIntArray(byte[] data) {
        return toIntArray(data);
    }

    /** Two-digit hex of each byte. */
    public static String[] toHexStrArray(byte[] data) {
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            hex[i] = String.format("%02x", data[i] & 0xff);
        }
        return hex;
    }

    public static String[] toHexStrings(byte[] data) {
        return toHexStrArray(data);
    }

    public static String[] toHexArray(byte[] data) {
        return toHexStrArray(data);
    }

    public static String[] bytesToHexStrArray(byte[] data) {
        return toHexStrArray(data);
    }

    public static String[] bytesToHexStrArr(byte[] data) {
        return toHexStrArray(data);
    }

    public static String[] bytesToHexArray(byte[] data) {
        return toHexStrArray(data);
    }

    /** The bytes as hex, separated by spaces, for logs. */
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        return String.join(" ", toHexStrArray(data));
    }

    public static String toHexString(byte[] data) {
        return bytesToHexString(data);
    }

    public static String bytesToString(byte[] data) {
        return bytesToHexString(data);
    }

    public static String bytesToHexForShow(byte[] data) {
        return bytesToHexString(data);
    }

    public static void logBytes(byte[] data) {
        Log.d(TAG, bytesToHexString(data));
    }

    public static void logHex(byte[] data) {
        logBytes(data);
    }

    public static void dumpBytes(byte[] data) {
        logBytes(data);
    }

    public static void printBytes(byte[] data) {
        logBytes(data);
    }
}
