// Stand-in for the altania wear SDK: TdGeneralMsgCmd, with the members the SDK's sources call.
package com.altania.datatype;

public class TdGeneralMsgCmd {
    private String destPkgName;
    private Object eventData;
    private int eventId;
    private int eventLevel;
    private String srcPkgName;

    public String getDestPkgName() {
        return destPkgName;
    }

    public void setDestPkgName(String destPkgName) {
        this.destPkgName = destPkgName;
    }

    public Object getEventData() {
        return eventData;
    }

    public void setEventData(TdGenMsgBloodOxygen eventData) {
        this.eventData = eventData;
    }

    public void setEventData(int eventData) {
        this.eventData = eventData;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getSrcPkgName() {
        return srcPkgName;
    }

    public void setSrcPkgName(String srcPkgName) {
        this.srcPkgName = srcPkgName;
    }
}
