// Stand-in for the CoolWear SDK's handler of the ring's heart-rate records (none is in the first
// commit). The stand-in ring's frame, code 0x24, is laid out as the SpO2 history (O2HistoryHandler):
// bytes 0-1 the total, byte 2 the records in this frame, then 5 bytes a record: the time in seconds
// (little-endian) and the beats a minute. The app reads a record's time in milliseconds.
package app.packet;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.util.ByteUtil;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;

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
        ArrayList<K6_HeartStruct> list = new ArrayList<>();
        for (int i = 0, offset = 3; i < (data[2] & 0xFF); i++, offset += 5) {
            K6_HeartStruct heart = new K6_HeartStruct();
            heart.time = 1000L * ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
            heart.heartNums = data[offset + 4] & 0xFF;
            list.add(heart);
        }
        return list;
    }

    @Override
    public boolean afterDispatch(ArrayList<K6_HeartStruct> data) {
        if (!data.isEmpty()) callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
