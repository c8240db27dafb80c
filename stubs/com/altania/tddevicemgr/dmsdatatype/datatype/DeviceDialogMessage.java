// Stand-in for the altania wear SDK: DeviceDialogMessage, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsdatatype.datatype;

public class DeviceDialogMessage {
    private String deviceName;
    private int method;
    private long selectId;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    public void setmDeviceIdentify(String deviceIdentify) {
    }
}
