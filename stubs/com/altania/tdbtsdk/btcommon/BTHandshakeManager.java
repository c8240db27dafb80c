// Stand-in for the altania wear SDK: BTHandshakeManager, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import java.util.List;
import android.content.Context;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import org.json.JSONObject;

public class BTHandshakeManager {

    public static boolean isSupportedCommand(int arg0, int arg1, byte[] arg2) {
        return false;
    }

    public static boolean checkTimeOutInfo(Context arg0, int arg1, byte[] arg2) {
        return false;
    }

    public static BTDeviceCommand getBTDeviceProductType(int arg0, int arg1) {
        return null;
    }

    public static List<Integer> getBtUnsupportServiceIDList() {
        return null;
    }

    public static BTDeviceCommand getDulChannelCommand(DeviceInfo arg0) {
        return null;
    }

    public static BTDeviceCommand getHUIDCommand(String arg0) {
        return null;
    }

    public static BTDeviceCommand requestAutoDetectSwitchStatusAndWorkMode() {
        return null;
    }

    public static BTDeviceCommand requestBindBTDevice(Context arg0, Object arg1, DeviceInfo arg2, boolean arg3) {
        return null;
    }

    public static BTDeviceCommand requestConnectSuccess() {
        return null;
    }

    public static BTDeviceCommand requestDeviceCapabilityHet() {
        return null;
    }

    public static BTDeviceCommand requestReverseDeviceCapabilityHet() {
        return null;
    }

    public static BTDeviceCommand requestSmartWatchGuideSettings(String arg0) {
        return null;
    }

    public static BTDeviceCommand requestSupportedActivityType() {
        return null;
    }

    public static BTDeviceCommand requestSupportedGoldCard() {
        return null;
    }

    public static BTDeviceCommand requestSupportedNotificationType() {
        return null;
    }

    public static boolean[] resolveAutoDetectSwitchStatusAndWorkMode(DeviceInfo arg0, byte[] arg1) {
        return null;
    }

    public static boolean resolveBTDeviceCommandCapability(Context arg0, byte[] arg1, DeviceCapability arg2) {
        return false;
    }

    public static boolean resolveBTDeviceSupportedActivityType(byte[] arg0, DeviceCapability arg1) {
        return false;
    }

    public static boolean resolveBTDeviceSupportedNotificationType(byte[] arg0, Object arg1) {
        return false;
    }

    public static JSONObject resolveDeviceProductType(Context arg0, byte[] arg1) {
        return null;
    }
}
