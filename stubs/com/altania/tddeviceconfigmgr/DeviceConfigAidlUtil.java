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

    public void commonTransferFile(String dstPathName, String fileName, int fileType, IOTAResultAIDLCallback callback) {
    }

    public void sendDeviceData(DeviceCommand deviceCommand) {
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

    public void getFile(TransferFileInfo fileInfo, ITransferSleepAndDFXFileCallback callback) {
    }

    private static DeviceConfigAidlUtil sInstance;

    public static synchronized DeviceConfigAidlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceConfigAidlUtil();
        }
        return sInstance;
    }

    public void startRequestDictFileWithTime(String fileName, int fileType, int subType, long startTime, long endTime, ITransferSleepAndDFXFileCallback callback) {
    }

    public void startRequestFile(String fileName, int fileType, boolean priorSupport, ITransferSleepAndDFXFileCallback callback) {
    }

    public void startRequestFileWithTime(String fileName, int fileType, int startTime, int endTime, ITransferSleepAndDFXFileCallback callback) {
    }
}
