// Stand-in for the CoolWear SDK's handler of the ring's heart-rate records (none is in the first
// commit). The stand-in ring's frame, code 0x24, is laid out as the SpO2 history (O2HistoryHandler):
// bytes 0-1 the total, byte 2 the records in this frame, then 5 bytes a record: the time in seconds
// (little-endian) and the beats a minute. The app reads a record's time in milliseconds.
package app.packet;

import java.util.ArrayList;
import java.util.Arrays;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.schedule.HeartRateShow;

public final class HeartHistoryHandler extends MessageHandler<ArrayList<K6_HeartStruct>> {
    public HeartHistoryHandler(DeviceContext context) {
        super(context);
        addCode(0x24);
        setKey("RCVD_Daily_Heart_k6");
    }

    @Override
    public boolean handleData(ArrayList<K6_HeartStruct> data) {
        return false;
    }

    @Override
    public ArrayList<K6_HeartStruct> parseData(byte[] data) {
        // The records are the ring's heart-rate records, as in its measured frames (HeartRateShow).
        return new ArrayList<>(HeartRateShow.parse(Arrays.copyOfRange(data, 3, 3 + 5 * (data[2] & 0xFF))));
    }

    @Override
    public boolean afterDispatch(ArrayList<K6_HeartStruct> data) {
        if (!data.isEmpty()) callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
