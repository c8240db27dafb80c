package app.packet;

import app.music.DeviceContext;

/**
 * Handles code 116; the first payload byte is read as an unsigned value and delivered.
 */
public final class TakePhotoHandler extends MessageHandler {

    public TakePhotoHandler(DeviceContext callback){
        super(callback);
        addCode(116);
        setKey("RCVD_TAKE_PHOTOS_k6");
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
        DeviceContext.log("拍照  DATA_TYPE_PHOTOGRAPH");
        // Masking with 0xFF maps a signed byte to 0-255, e.g. 0xFE gives 254 rather than -2; an
        // empty payload throws.
        return bytes[0] & 0xFF;
    }

    public boolean send(Integer o) {
        this.callback.deliver(this.callback.packInt(getKey(), o));
        return false;
    }
}
