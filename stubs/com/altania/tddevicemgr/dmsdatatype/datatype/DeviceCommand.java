// Stand-in for the altania wear SDK: its device command is the project's huawei DeviceCommand, under the member names the altania code calls.
package com.altania.tddevicemgr.dmsdatatype.datatype;

public class DeviceCommand extends com.huawei.health.industry.service.entity.DeviceCommand {
    public int getServiceID() {
        return getServiceId();
    }

    public void setServiceID(int serviceId) {
        setServiceId(serviceId);
    }

    public int getCommandID() {
        return getCommandId();
    }

    public void setCommandID(int commandId) {
        setCommandId(commandId);
    }

    public int getDataLength() {
        return getDataLen();
    }

    public void setDataLength(int dataLength) {
        setDataLen(dataLength);
    }

    public int getPriority() {
        return getPriorityLevel();
    }

    public void setPriority(int level) {
        setPriorityLevel(level);
    }

    public String getmIdentify() {
        return mIdentify;
    }

    /** The socket channel the command goes out on (0: the main channel). */
    private int channel;

    public int getChannel() {
        return channel;
    }
}
