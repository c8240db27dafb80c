// Stand-in for the ring SDK's (com.lm.sdk) ByteKit: little-endian field readers.
package com.lm.sdk.utils;

public class ByteKit {
    private static final ByteKit INSTANCE = new ByteKit();

    public static ByteKit getInstance() {
        return INSTANCE;
    }

    public Long parseLongFromBytes(byte[] bytes, int offset, int length) {
        long v = 0;
        for (int i = length - 1; i >= 0; i--) v = (v << 8) | (bytes[offset + i] & 0xff);
        return v;
    }

    public int parseIntFromBytes(byte[] bytes, int offset, int length) {
        return parseLongFromBytes(bytes, offset, length).intValue();
    }

    public int parseSignedIntFromBytes(byte[] bytes, int offset, int length, boolean bigEndian) {
        long v = 0;
        for (int i = 0; i < length; i++) v = (v << 8) | (bytes[offset + (bigEndian ? i : length - 1 - i)] & 0xff);
        int shift = 64 - 8 * length;
        return (int) ((v << shift) >> shift);
    }

    public int parseIntFromBytesSigned(byte[] bytes, int offset, int length) {
        return parseSignedIntFromBytes(bytes, offset, length, false);
    }
}
