/*
 * Parses a BLE advertisement's length-type-value records into the given ParsedAdInfo, filling
 * flags, service UUIDs, the local name, and manufacturer data as hex via byte2hex. Each length
 * byte counts the type byte plus the data. Each case consumes what it understands, and any
 * leftover is skipped.
 */
package com.lm.sdk.mode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class BleAdParseUtil {


    /**
     * Emits two uppercase hex digits per byte; for example, {0x0A, 0xFF} gives "0AFF", and an
     * empty array gives an empty string.
     */
    public static String byte2hex(byte[] buffer) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF).toUpperCase();
            if (temp.length() == 1) {
                stringBuilder.append("0");
                stringBuilder.append(temp);
            } else {
                stringBuilder.append(temp);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 解析广播包
     */
    public static ParsedAdInfo parseScanRecodeData(ParsedAdInfo parsedAdInfo, byte[] adv) {
        // Multi-byte UUID fields are little-endian, so getShort, getInt and getLong read them
        // correctly; for 128-bit UUIDs the least significant half comes first.
        ByteBuffer buffer = ByteBuffer.wrap(adv).order(ByteOrder.LITTLE_ENDIAN);
        // With fewer than three bytes left, no record with data can follow.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            // A zero length ends the data, and a length past the remaining bytes would overrun the
            // buffer, so both stop parsing.
            if (length == 0 || length > buffer.remaining()) break;

            byte type = buffer.get();
            // length now counts only the data bytes; each case subtracts what it reads so the
            // remainder can be skipped below.
            length -= 1;
            switch (type) {
                case 0x01: // Flags
                    parsedAdInfo.flags = buffer.get();
                    length--;
                    break;
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                case 0x14: // List of 16-bit Service Solicitation UUIDs
                    while (length >= 2) {
                        // Example: data bytes 0D 18 read as 0x180D and become
                        // 0000180d-0000-1000-8000-00805f9b34fb; %08x prints a negative Short as
                        // its unsigned 16-bit value.
                        parsedAdInfo.uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;
                case 0x04: // Partial list of 32 bit service UUIDs
                case 0x05: // Complete list of 32 bit service UUIDs
                    while (length >= 4) {
                        parsedAdInfo.uuids.add(UUID.fromString(String.format( "%08x-0000-1000-8000-00805f9b34fb",buffer.getInt())));
                        length -= 4;
                    }
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                case 0x15: // List of 128-bit Service Solicitation UUIDs
                    while (length >= 16) {
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        parsedAdInfo.uuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;
                case 0x08: // Short local device name
                case 0x09: // Complete local device name
                    byte sb[] = new byte[length];
                    buffer.get(sb, 0, length);
                    length = 0;
                    parsedAdInfo.localName = new String(sb).trim();
                    break;
                case (byte)0xff:
                    byte[] bytes = new byte[length];
                    buffer.get(bytes, 0, length);
                    length = 0;
                    parsedAdInfo.diyInfo = byte2hex(bytes);

                default: // skip
                    break;
            }
            // Skips unread data; if the skip would reach the end, the position moves to the end
            // and parsing stops.
            if (length > 0) {
                if (buffer.position() + length < buffer.capacity())
                    buffer.position(buffer.position() + length);
                else {
                    buffer.position(buffer.capacity());
                    break;
                }
            }
        }

        // Returns the same object it was given, with parsed fields set and UUIDs appended to its
        // existing list.
        return parsedAdInfo;
    }


}
