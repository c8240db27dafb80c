/*
 * Handles code 44: parseData wraps the payload in a GestureData, and handleData defers to check,
 * which returns false. afterDispatch hands the object to send, which packs it under the handler's
 * key, delivers it and returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.GestureData;

public final class GestureHandler extends MessageHandler {

    public GestureHandler(DeviceContext callback){
        super(callback);
        addCode(44);
        setKey("RCVD_DATA_TYPE_GESTURE_DATA");
    }

    @Override
    public boolean handleData(Object o) {
        return check((GestureData) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((GestureData) o);
    }

    public boolean check(GestureData o) {
        return false;
    }

    @Override
    public GestureData parseData(byte[] bytes) {
        return new GestureData(bytes);
    }

    public boolean send(GestureData o) {
        this.callback.deliver(this.callback.pack(getKey(), o));
        return false;
    }
}
