/*
 * Wraps the whole payload of code 0x15 in an HrControl, and afterDispatch sends that object as a
 * response keyed RCVD_DATA_TYPE_HR_CONTROL. handleData only calls checkHrControl, which returns
 * false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.HrControl;

public final class HrControlHandler extends MessageHandler {
    public HrControlHandler(DeviceContext callback) {
        super(callback);
        addCode(0x15);
        setKey("RCVD_DATA_TYPE_HR_CONTROL");
    }

    @Override
    public boolean handleData(Object data) {
        return checkHrControl((HrControl)data);
    }

    @Override
    public HrControl parseData(byte[] data) {
        // The full array goes to HrControl without trimming, and that class decides how its bytes
        // are read.
        return new HrControl(data);
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendHrControl((HrControl)data);
    }

    public boolean checkHrControl(HrControl data) {
        return false;
    }
    public boolean sendHrControl(HrControl data) {
        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
