/*
 * Registers code 26 under its key, but parseData yields null and send delivers nothing, so
 * received payloads are not forwarded. handleData and afterDispatch route the value through check
 * and send, and both return false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.QrCode;

public class QrCodeHandler extends MessageHandler {

    public QrCodeHandler(DeviceContext callback){
        super(callback);
        addCode(26);
        setKey("RCVD_DATA_TYPE_QR_CODE_INFO");
    }

    @Override
    public boolean handleData(Object o) {
        return check((QrCode) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((QrCode) o);
    }

    public boolean check(QrCode o) {
        return false;
    }

    @Override
    public QrCode parseData(byte[] bytes) {
        return null;
    }

    public boolean send(QrCode o) {
        return false;
    }
}
