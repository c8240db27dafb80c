/*
 * Converts bytes to unsigned ints and to uppercase hexadecimal text, two digits per byte with no
 * separators; a null array yields an empty string.
 */
package com.evmero.protocol.bluetooth.classic.tool;

import java.util.Locale;

public abstract class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * @param byteVal byte数值
     * @return 返回无符号整型
     */
    public static int toUnsigned(byte byteVal) {
        return 0xFF & byteVal;
    }

    public static String toHexString(byte[] bytes) {
        if (null == bytes) {
            return "";
        }

        return toHexString(bytes, bytes.length);
    }


    public static String toHexString(byte[] bytes, int length) {
        if (null == bytes) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Masking before the shift keeps the sign bit out: byte 0xAB is -85, & 0xFF gives 171,
            // >> 4 gives 10, which selects 'A'.
            stringBuilder.append(HEX_DIGITS[(bytes[i] & 0xFF) >> 4]);
            stringBuilder.append(HEX_DIGITS[bytes[i] & 0x0F]);
        }

        return stringBuilder.toString().trim().toUpperCase(Locale.US);
    }
}
