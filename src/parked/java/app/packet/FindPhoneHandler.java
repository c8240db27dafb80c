package app.packet;

import app.music.DeviceContext;

/**
 * Handles code 11; the first payload byte is delivered as an unsigned integer.
 */
public final class FindPhoneHandler extends MessageHandler {

    public FindPhoneHandler(DeviceContext callback){
        super(callback);
        addCode(11);
        setKey("RCVD_FIND_PHONE_k6");
    }

    @Override
    public boolean handleData(Object o) {
        return check((Integer) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((Integer) o);
    }

    public boolean check(Integer o) {
        return false;
    }

    @Override
    public Integer parseData(byte[] bytes) {
        // Logs the signed byte value, so 0xFF appears as -1 here while 255 is returned.
        DeviceContext.log("接收到了找手机的命令：" + bytes[0]);
        return bytes[0] & 0xFF;
    }

    public boolean send(Integer o) {
        this.callback.deliver(this.callback.packInt(getKey(), o));
        return false;
    }
}
