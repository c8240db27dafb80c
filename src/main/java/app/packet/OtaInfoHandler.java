/*
 * Handles code 201 by passing the raw payload to the callback's storeOtaInfo during parsing and
 * returning true. handleData and afterDispatch return false without using the result, so nothing
 * is delivered.
 */
package app.packet;

import app.music.DeviceContext;

public final class OtaInfoHandler extends MessageHandler {

    public OtaInfoHandler(DeviceContext callback) {
        super(callback);

        addCode(201);
        setKey("RCVD_OTA_INFO_k6");
    }

    @Override
    public boolean handleData(Object o) {
        return false;
    }

    @Override
    public boolean afterDispatch(Object o) {
        return false;
    }

    @Override
    public Object parseData(byte[] data) {
        this.callback.storeOtaInfo(data);
        return true;
    }
}
