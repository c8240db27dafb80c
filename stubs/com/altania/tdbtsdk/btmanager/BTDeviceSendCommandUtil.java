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


    public void dealKeyLost(DeviceInfo arg0) {
    }

    public void deviceConnectFail(DeviceInfo arg0, int arg1) {
    }

    public void deviceConnectedSuccess(DeviceInfo arg0) {
    }

    public void sendBTDeviceData(BTDeviceCommand arg0) {
    }

    public void handleDulSocket(DeviceInfo arg0, int arg1) {
    }
}
