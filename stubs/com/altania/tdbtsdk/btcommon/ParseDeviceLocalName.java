// Stand-in for the altania wear SDK: ParseDeviceLocalName, the local name a watch advertises (AD types
// 0x09 complete and 0x08 shortened name) read from its raw advertising bytes.
package com.altania.tdbtsdk.btcommon;

import java.nio.charset.StandardCharsets;

public class ParseDeviceLocalName {
    private static ParseDeviceLocalName sInstance;

    public static synchronized ParseDeviceLocalName getInstance() {
        if (sInstance == null) {
            sInstance = new ParseDeviceLocalName();
        }
        return sInstance;
    }

    /** The advertised name; null when the bytes carry none. */
    public BleAdvertisedData parseBroadcastData(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length + 1) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if ((type == 0x09 || type == 0x08) && index + 1 + length <= scanRecord.length) {
                return new BleAdvertisedData(new String(scanRecord, index + 2, length - 1, StandardCharsets.UTF_8).trim());
            }
            index += length + 1;
        }
        return null;
    }
}
