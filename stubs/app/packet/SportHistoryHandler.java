// Stand-in for the CoolWear SDK's handler of the ring's step records (none is in the first
// commit). The stand-in ring's frame, code 0x25, is laid out as the SpO2 history (O2HistoryHandler):
// bytes 0-1 the total, byte 2 the records in this frame, then 10 bytes a record, little-endian: the
// period's start in seconds (4 bytes), its steps, kilocalories and metres (2 bytes each).
package app.packet;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.util.ByteUtil;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;

public final class SportHistoryHandler extends MessageHandler<ArrayList<K6_Sport>> {
    public SportHistoryHandler(DeviceContext context) {
        super(context);
        addCode(0x25);
        setKey("RCVD_SPORT_DATA_k6");
    }

    @Override
    public boolean handleData(ArrayList<K6_Sport> data) {
        return false;
    }

    @Override
    public ArrayList<K6_Sport> parseData(byte[] data) {
        ArrayList<K6_Sport> list = new ArrayList<>();
        for (int i = 0, offset = 3; i < (data[2] & 0xFF); i++, offset += 10) {
            K6_Sport sport = new K6_Sport();
            sport.starTime = ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
            sport.walkSteps = ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset + 4, offset + 6));
            sport.calories = ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset + 6, offset + 8));
            sport.distance = ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset + 8, offset + 10));
            list.add(sport);
        }
        return list;
    }

    @Override
    public boolean afterDispatch(ArrayList<K6_Sport> data) {
        if (!data.isEmpty()) callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
