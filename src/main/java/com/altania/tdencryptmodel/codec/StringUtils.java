/*
 * Converts between strings and byte arrays in a given charset, with UTF-8 shortcuts, and tests
 * whether a string is null or empty.
 */
package com.altania.tdencryptmodel.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class StringUtils {
    public static String newString(byte[] bytes, Charset charset) {
        // A null array gives back a null string rather than an empty one.
        return bytes == null ? null : new String(bytes, charset);
    }

    public static byte[] getBytes(String string, Charset charset) {
        // A null string gives an empty array, so callers always get a non-null array.
        if (string == null) {
            return new byte[0];
        }
        return string.getBytes(charset);
    }

    public static boolean isStrNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String newStringUtf8(byte[] bytes) {
        return newString(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] getBytesUtf8(String string) {
        return getBytes(string, StandardCharsets.UTF_8);
    }
}
