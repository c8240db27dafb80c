/*
 * Converts a byte array to uppercase hex text, with two digits per byte and each pair followed by
 * a space, so {0x0A, 0xFF} becomes "0A FF " with a trailing space.
 */
package com.inuker.bluetooth.library.bluetrum.utils;

public final class HexUtils
{

    private final static char[] HEX =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String bytesToHex(final byte[] bs)
    {
        char[] buf = new char[bs.length * 3];
        for (int i = 0; i < bs.length; i++)
        {
            byte b;
            b = bs[i];
            buf[i * 3] = HEX[(b & 0xFF) >>> 4];
            buf[i * 3 + 1] = HEX[b & 0x0F];
            buf[i * 3 + 2] = ' ';
        }
        return new String(buf);
    }

}
