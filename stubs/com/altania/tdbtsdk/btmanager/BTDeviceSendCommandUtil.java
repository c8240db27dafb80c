// Stand-in for the altania wear SDK: BTDeviceSendCommandUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.btmanager;

import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public class BTDeviceSendCommandUtil {
    private final String identify;

    public BTDeviceSendCommandUtil(String identify) {
        this.identify = identify;
    }

    public String getIdentify() {
        return identify;
    }


    public void dealKeyLost(DeviceInfo deviceInfo) {
    }

    public void deviceConnectFail(DeviceInfo deviceInfo, int errorCode) {
    }

    public void deviceConnectedSuccess(DeviceInfo deviceInfo) {
    }

    public void sendBTDeviceData(BTDeviceCommand command) {
    }

    public void handleDulSocket(DeviceInfo deviceInfo, int channelVal) {
    }
}
