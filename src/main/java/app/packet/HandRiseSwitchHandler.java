/*
 * Handles code 127 by building a SwitchSchedule from the payload and logging that it arrived.
 * afterDispatch then forwards it through send, which packs it under the handler's key, delivers it
 * and returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.SwitchSchedule;

public final class HandRiseSwitchHandler extends MessageHandler {

    public HandRiseSwitchHandler(DeviceContext callback){
        super(callback);
        addCode(127);
        setKey("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH");
    }

    @Override
    public boolean handleData(Object o) {
        // The cast expects the type that parseData returns; any other object throws
        // ClassCastException.
        return check((SwitchSchedule) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((SwitchSchedule) o);
    }

    public boolean check(SwitchSchedule o) {
        return false;
    }

    @Override
    public SwitchSchedule parseData(byte[] bytes) {
        SwitchSchedule switchSchedule = new SwitchSchedule(bytes);
        DeviceContext.log("接收到了抬腕亮屏");
        return switchSchedule;
    }

    public boolean send(SwitchSchedule o) {
        this.callback.deliver(this.callback.pack(getKey(), o));
        return false;
    }
}
