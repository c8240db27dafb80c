/*
 * Builds 20-byte packets that carry calendar time as packed BCD digits and end in a one-byte
 * additive checksum over the first 19 bytes. buildTimestampPacket encodes a given instant down to
 * the hour, and buildTimeSyncPacket encodes the current moment down to the second; both use the
 * default time zone and share toBcd.
 */
package com.zenvolix.xintai.module.device.temp10;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeSyncPacketBuilder {
    public static final TimeSyncPacketBuilder INSTANCE = new TimeSyncPacketBuilder();
    public final byte[] buildTimestampPacket(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeMillis);
        // Only the last two year digits fit one BCD byte, so 2024 becomes 24 and then 0x24.
        int year = calendar.get(Calendar.YEAR) % 100;
        // Calendar months count from 0, so January is sent as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int sum = 0;
        byte[] packet = new byte[20];
        packet[0] = -48;
        packet[1] = toBcd(year);
        packet[2] = toBcd(month);
        packet[3] = toBcd(day);
        packet[4] = toBcd(hour);
        packet[5] = 0;
        packet[6] = 0;
        packet[7] = 1;
        // Masking with 255 adds each byte as unsigned, so the first byte -48 counts as 208; only
        // the low 8 bits of the total are stored, so a sum of 300 gives 44.
        for (int index = 0; index < 19; index++) {
            sum += packet[index] & 255;
        }
        packet[19] = (byte) (sum & 255);
        return packet;
    }

    public byte[] buildTimeSyncPacket() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) % 100;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int sum = 0;
        byte[] packet = new byte[20];
        packet[0] = 3;
        packet[1] = toBcd(year);
        packet[2] = toBcd(month);
        packet[3] = toBcd(day);
        packet[4] = toBcd(hour);
        packet[5] = toBcd(minute);
        packet[6] = toBcd(second);
        for (int index = 0; index < 19; index++) {
            sum += packet[index] & 255;
        }
        packet[19] = (byte) (sum & 255);
        return packet;
    }

    // Encodes a two-digit value as packed BCD.
    public final byte toBcd(int value) {
        // Works for 0 to 99: 59 puts 5 in the high nibble and 9 in the low one, giving byte 0x59;
        // larger values spill past the byte and are cut off by the cast.
        return (byte) ((value % 10) | ((value / 10) << 4));
    }
}
