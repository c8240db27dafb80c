// Stand-in for the altania wear SDK: ScanRecordUtils, the manufacturer data (AD type 0xFF) and service data
// (AD type 0x16) of a watch's raw advertising bytes, as hex.
package com.altania.tddeviceconfigmgr.advertise;

import com.altania.tdcommonmodel.HEXUtils;

import java.util.Arrays;

public class ScanRecordUtils {
    private String manufacturerSpecificData;
    private String serviceData;

    public String getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    public String getServiceData() {
        return serviceData;
    }

    public static ScanRecordUtils parseFromBytes(byte[] scanRecord) {
        ScanRecordUtils record = new ScanRecordUtils();
        if (scanRecord == null) {
            return record;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + 1 + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length);
            if (type == 0xFF) {
                record.manufacturerSpecificData = HEXUtils.byteToHex(data);
            } else if (type == 0x16) {
                record.serviceData = HEXUtils.byteToHex(data);
            }
            index += length + 1;
        }
        return record;
    }
}
