/*
 * Reads beacon advertisements: findIBeaconData picks the 23-byte manufacturer payload with id 76
 * from a BLE scan record, and the getters read fixed offsets of that payload (proximity UUID at
 * 2–17, major at 18–19, minor at 20–21, signed TX power at 22). getDistance then turns TX power
 * and RSSI into a rough distance. Each getter expects the payload that findIBeaconData returns.
 */
package com.amap.location.signal.impl.ble;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

public class BleUtil {

    private static final byte[] HEX_CHARS = "0123456789ABCDEF".getBytes();

    /**
     * Each byte becomes two uppercase hex digits; for 0xAB, b is -85, (b >> 4) & 0x0F is 10 ('A')
     * and b & 0xF is 11 ('B'). Null input returns null.
     */
    public static String toHexString(byte[] data) {
        if(data == null) {
            return null;
        }

        byte[] chars = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int b = data[i];
            chars[i * 2] = HEX_CHARS[(b >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX_CHARS[b & 0xF];
        }

        return new String(chars);
    }

    public static int bytesToUnsignedShort(byte high, byte low) {
        // Masking with 0xFF stops sign extension: high 0x01 and low 0xFF give 256 + 255 = 511, not
        // 256 - 1.
        return ((high & 0xFF) << 8) + (low & 0xFF);
    }

    public static int getTxPower(byte[] data) {
        // Returned as a signed byte, so a calibrated power is usually negative, for example -59.
        return data[22];
    }

    public static int getMinor(byte[] data) {
        int minor = bytesToUnsignedShort(data[20], data[21]);
        return minor;
    }

    public static int getMajor(byte[] data) {
        int major = bytesToUnsignedShort(data[18], data[19]);
        return major;
    }

    public static String formatUuid(byte[] data) {
        byte[] uuid = new byte[16];
        System.arraycopy(data, 2, uuid, 0, 16);
        String hexStr = BleUtil.toHexString(uuid);
        // The 32 hex digits are split 8-4-4-4-12 with dashes.
        String formatUuid = hexStr.substring(0, 8) + "-";
        formatUuid += hexStr.substring(8, 12) + "-";
        formatUuid += hexStr.substring(12, 16) + "-";
        formatUuid += hexStr.substring(16, 20) + "-";
        formatUuid += hexStr.substring(20, 32);
        return formatUuid;
    }

    public static double getDistance(int txPower, int rssi) {

        // A zero RSSI or TX power means no usable reading and gives -1.0.
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }

        // Both values are normally negative, so the ratio is positive: RSSI -59 with TX -59 gives
        // ratio 1.0, and the else branch returns 0.89976 + 0.111 = 1.01076.
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }

    public static byte[] findIBeaconData(ScanRecord scanRecord) {
        if (scanRecord != null) {
            // A raw record of exactly 30 bytes is rejected before its manufacturer data is
            // examined.
            if (scanRecord.getBytes() != null && scanRecord.getBytes().length == 30) {
                return null;
            }

            SparseArray<byte[]> array = scanRecord.getManufacturerSpecificData();
            if (array != null && array.size() != 0) {
                for (int i = 0, size = array.size(); i < size; i++) {
                    int manuId = array.keyAt(i);
                    byte[] manuData = array.get(manuId);
                    // Byte 0 must be 2 and byte 1 must be 21 (0x15). That 21 is the length of the
                    // rest of the payload, which fits the 23-byte size check.
                    if (manuId == 76 && manuData != null && manuData.length == 23 && manuData[0] == 2 && manuData[1] == 21) {
                        // 找到 iBeacon 广播
                        return manuData;
                    }
                }
            }
        }
        return null;
    }
}
