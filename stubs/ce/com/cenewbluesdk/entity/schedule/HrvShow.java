// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV record of the ring's HRV frames (measured, code 0x2D,
// and recorded, code 0x2A): after their 3 header bytes, 5 bytes a record, the time in seconds (little-endian) and
// the HRV value. The app reads a record's time in milliseconds.
// It is the SDK's HRV record (K6_HrvStruct, so HrvData and K6Hrv too), the type every listener of these frames takes.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.util.ByteUtil;
import ce.com.cenewbluesdk.entity.k6.K6_HrvStruct;

public class HrvShow extends K6_HrvStruct {
    public static ArrayList<HrvShow> parse(byte[] data) {
        ArrayList<HrvShow> list = new ArrayList<>();
        for (int offset = 0; offset + 5 <= data.length; offset += 5) {
            HrvShow hrv = new HrvShow();
            hrv.time = 1000L * ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
            hrv.hrvNums = data[offset + 4] & 0xFF;
            list.add(hrv);
        }
        return list;
    }

    @Override
    public String toString() {
        return "HrvShow{time=" + time + ", hrvNums=" + hrvNums + "}";
    }
}
