// Stand-in for the CoolWear SDK's handler of the ring's sleep records (none is in the first
// commit). The stand-in ring sends a night a frame, code 0x26: byte 0 the number of stage changes,
// then 5 bytes each: the stage type and the second it starts (little-endian). The app takes a
// bundle whose k6SleepData holds the nights, each with its stage changes in k6_sleeps.
package app.packet;

import java.util.Arrays;

import app.device.util.ByteUtil;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.K6_sleepData;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;

public final class SleepHistoryHandler extends MessageHandler<K6_sleepData> {
    public SleepHistoryHandler(DeviceContext context) {
        super(context);
        addCode(0x26);
        setKey("RCVD_K6_SLEEP_DATA");
    }

    @Override
    public boolean handleData(K6_sleepData data) {
        return false;
    }

    @Override
    public K6_sleepData parseData(byte[] data) {
        K6_sleepData night = new K6_sleepData();
        for (int i = 0, offset = 1; i < (data[0] & 0xFF); i++, offset += 5) {
            night.k6_sleeps.add(new K6_Sleep(data[offset] & 0xFF,
                    ByteUtil.bytesToInt(Arrays.copyOfRange(data, offset + 1, offset + 5))));
        }
        K6_sleepData bundle = new K6_sleepData();
        bundle.k6SleepData.add(night);
        return bundle;
    }

    @Override
    public boolean afterDispatch(K6_sleepData data) {
        callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
