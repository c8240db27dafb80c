package app.packet;

import app.music.DeviceContext;

public final class SleepMonitorHandler extends MessageHandler {
    /**
     * This field is never filled by the code in this class.
     */
    public byte[] macAddress = new byte[6];

    public SleepMonitorHandler(DeviceContext callback) {
        super(callback);
        addCode(0x2B);
        setKey("RCVD_DATA_TYPE_SLEEP_MONITOR");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleData(Object data) {

        return false;
    }

    @Override
    public Object parseData(byte[] data) {
        // Ignores the payload and always yields the boxed integer 0.
        return 0;
    }

    @Override
    public boolean afterDispatch(Object data) {
        // Always acknowledges code 0x2B with status 0.
        callback.send(callback.buildAck(getKey(), 0));

        return false;
    }

}
