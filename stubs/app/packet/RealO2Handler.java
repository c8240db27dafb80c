// Stand-in for the CoolWear SDK's handler of the ring's measured SpO2: the ring
// answers the SpO2 measuring command (RealO2Command, code 0x14) under that code, as it answers the real-time blood
// pressure (RealBloodPressureHandler, code 18) and the HRV measuring (ManualHrvShowHandler, code 0x2D). The frame is
// laid out as the SpO2 history (O2HistoryHandler): bytes 0-1 the total, byte 2 the records in this frame, then its
// O2Item records (the SDK's K6_DATA_TYPE_REAL_O2, so Spo2Data too), reported under RCVD_DATA_TYPE_REAL_O2.
package app.packet;

import java.util.ArrayList;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.O2Item;

public final class RealO2Handler extends MessageHandler<ArrayList<O2Item>> {
    /** Reads the frame: the measured frame is laid out as the history's. */
    private final O2HistoryHandler history;

    public RealO2Handler(DeviceContext context) {
        super(context);
        history = new O2HistoryHandler(context);
        addCode(0x14);
        setKey("RCVD_DATA_TYPE_REAL_O2");
    }

    @Override
    public boolean handleData(ArrayList<O2Item> data) {
        return false;
    }

    @Override
    public ArrayList<O2Item> parseData(byte[] data) {
        return history.parseData(data);
    }

    @Override
    public boolean afterDispatch(ArrayList<O2Item> data) {
        if (!data.isEmpty()) callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
