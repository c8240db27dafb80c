// Stand-in for the altania wear SDK: SingleBloodMeasureInfo, the message that asks the watch for one blood
// pressure measurement (written to JSON by Gson, exposed fields only).
package com.altania.datatype;

import com.google.gson.annotations.Expose;

public class SingleBloodMeasureInfo {
    @Expose
    private int msgType;
    @Expose
    private int version;
    @Expose
    private BloodMeasureMsgBody msgBody;

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setMsgBody(BloodMeasureMsgBody msgBody) {
        this.msgBody = msgBody;
    }

    public class BloodMeasureMsgBody {
        @Expose
        private int eventId;

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }
    }
}
