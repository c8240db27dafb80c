/*
 * Parses an SMS reply sent with code 0x1E from its first byte into an SmsReply, which is also kept
 * in the public reply field. handleData and afterDispatch both return false and send nothing.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.SmsReply;

public final class SmsReplyHandler extends MessageHandler {
    public SmsReply reply;

    public SmsReplyHandler(DeviceContext callback) {
        super(callback);
        addCode(0x1E);
        setKey("RCVD_SMS_REPLY");
    }

    @Override
    public boolean handleData(Object data) {
        return checkReply((SmsReply) data);
    }

    @Override
    public SmsReply parseData(byte[] data) {
        // Each parse replaces the previous reply. An empty array throws
        // ArrayIndexOutOfBoundsException.
        reply = new SmsReply(data[0]);
        return reply;
    }

    @Override
    public boolean afterDispatch(Object data) {
        return handleReply((SmsReply) data);

    }

    public boolean checkReply(SmsReply sms) {

        return false;
    }

    public boolean handleReply(SmsReply sms) {

        return false;
    }

}
