// Stand-in for the altania wear SDK: DeviceConfigAidlUtil, with the members the SDK's sources call.
package com.altania.tddeviceconfigmgr;

import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import java.util.Map;

public class DeviceConfigAidlUtil {
    private DeviceInfo connectAw70DeviceInfo;
    private DeviceInfo connectDeviceInfo;
    private DeviceInfo currentDeviceInfo;
    private Map deviceCapabilityMap;

    public DeviceCapability capabilityNegotiation() {
        return null;
    }

    public void commonTransferFile(String arg0, String arg1, int arg2, IOTAResultAIDLCallback arg3) {
    }

    public void sendDeviceData(DeviceCommand arg0) {
    }

    public DeviceInfo getConnectAw70DeviceInfo() {
        return connectAw70DeviceInfo;
    }

    public DeviceInfo getConnectDeviceInfo() {
        return connectDeviceInfo;
    }

    public DeviceInfo getCurrentDeviceInfo() {
        return currentDeviceInfo;
    }

    public Map getDeviceCapabilityMap() {
        return deviceCapabilityMap;
    }

    public void getFile(TransferFileInfo arg0, ITransferSleepAndDFXFileCallback arg1) {
    }

    private static DeviceConfigAidlUtil sInstance;

    public static synchronized DeviceConfigAidlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceConfigAidlUtil();
        }
        return sInstance;
    }

    public void startRequestDictFileWithTime(String arg0, int arg1, int arg2, long arg3, long arg4, ITransferSleepAndDFXFileCallback arg5) {
    }

    public void startRequestFile(String arg0, int arg1, boolean arg2, ITransferSleepAndDFXFileCallback arg3) {
    }

    public void startRequestFileWithTime(String arg0, int arg1, int arg2, int arg3, ITransferSleepAndDFXFileCallback arg4) {
    }
}
