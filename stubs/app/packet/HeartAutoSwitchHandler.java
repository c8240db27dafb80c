// Stand-in for the CoolWear SDK's handler of the ring's timed-measuring setting (none is in the first
// commit): the ring answers the timed-measuring command (HeartAutoSwitchCommand, code 0x80) under that
// code with the setting it keeps, laid out as the command writes it (ScheduleEvent): on/off, type and
// the interval in minutes, a byte each. Reported as the SDK's K6_DATA_TYPE_HEART_AUTO_SWITCH under
// RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH.
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

public final class HeartAutoSwitchHandler extends MessageHandler<K6_DATA_TYPE_HEART_AUTO_SWITCH> {
    public HeartAutoSwitchHandler(DeviceContext context) {
        super(context);
        addCode(0x80);
        setKey("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH");
    }

    @Override
    public boolean handleData(K6_DATA_TYPE_HEART_AUTO_SWITCH data) {
        return false;
    }

    @Override
    public K6_DATA_TYPE_HEART_AUTO_SWITCH parseData(byte[] data) {
        K6_DATA_TYPE_HEART_AUTO_SWITCH setting = new K6_DATA_TYPE_HEART_AUTO_SWITCH();
        setting.timeInterval = data[2] & 0xFF;
        return setting;
    }

    @Override
    public boolean afterDispatch(K6_DATA_TYPE_HEART_AUTO_SWITCH data) {
        callback.send(callback.buildResponse(getKey(), data));
        return false;
    }
}
