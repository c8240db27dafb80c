// Stand-in for the evmero band SDK: the check number of the alarm list, which the band compares with its own.
package com.evmero.protocol.util;

public final class Alarm2Util {
    private Alarm2Util() {
    }

    /** CRC-16 (polynomial 0xA001 reflected, start 0xFFFF) of the encoded alarms. */
    public static int getAlarmCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
