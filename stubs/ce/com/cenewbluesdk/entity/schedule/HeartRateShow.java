// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record of the ring's measured heart-rate frames
// (code 0x07, app.packet's SportHeartShowHandler under RCVD_SPORT_HEART_FOR_SHOW): after their 3 header bytes,
// 5 bytes a record, the time in seconds (little-endian) and the beats a minute. The app reads a record's time in
// milliseconds.
// It is the SDK's heart-rate record (K6_HeartStruct, so HeartRateData and K6HeartRate too), the type every listener
// of these frames takes.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.util.ByteUtil;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;

public class HeartRateShow extends K6_HeartStruct {
    public static ArrayList<HeartRateShow> parse(byte[] data) {
        ArrayList<HeartRateShow> list = new ArrayList<>();
        for (int offset = 0; offset + 5 <= data.length; offset += 5) {
            HeartRateShow heart = new HeartRateShow();
            heart.time = 1000L * ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
            heart.heartNums = data[offset + 4] & 0xFF;
            list.add(heart);
        }
        return list;
    }

    @Override
    public String toString() {
        return "HeartRateShow{time=" + time + ", heartNums=" + heartNums + "}";
    }
}
