/*
 * Turns a message with code 0x7D into an AlarmInfo built from the whole payload and logs that one
 * arrived. afterDispatch sends the object as a response keyed RCVD_TYPE_TARGET_ALARM, while
 * checkAlarm returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AlarmInfo;

/********************************************************************************
 * @des 达标提醒
 **********************************************************************************/

public final class TargetAlarmHandler extends MessageHandler {
    public TargetAlarmHandler(DeviceContext callback) {
        super(callback);
        addCode(0x7D);
        setKey("RCVD_TYPE_TARGET_ALARM");
    }

    @Override
    public boolean handleData(Object data) {
        return checkAlarm((AlarmInfo)data);
    }

    @Override
    public AlarmInfo parseData(byte[] data) {
        // This log line only marks the arrival and holds none of the decoded fields.
        DeviceContext.log("达标提醒 信息");

        return new AlarmInfo(data);
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendAlarm((AlarmInfo)data);
    }

    public boolean checkAlarm(AlarmInfo data) {
        return false;
    }

    public boolean sendAlarm(AlarmInfo data) {
        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
