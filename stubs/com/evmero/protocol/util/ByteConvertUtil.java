// Stand-in for the evmero band SDK: reads and writes 4-byte numbers, low byte first, inside a packet.
package com.evmero.protocol.util;

public final class ByteConvertUtil {
    private ByteConvertUtil() {
    }

    public static int readInt(byte[] data, int offset) {
        return ByteUtils.bytesToInt(data, offset);
    }

    public static long readUnsignedInt(byte[] data, int offset) {
        return readInt(data, offset) & 0xffffffffL;
    }

    public static void writeUnsignedInt(byte[] data, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
