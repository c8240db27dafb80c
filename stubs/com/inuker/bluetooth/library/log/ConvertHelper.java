// Stand-in for BluetoothKit (com.inuker): byte helpers of its log.
package com.inuker.bluetooth.library.log;

public final class ConvertHelper {
    private ConvertHelper() {
    }

    /** The bytes as two-digit upper-case hex, a space apart ("" for none). */
    public static String byte2HexForShow(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
