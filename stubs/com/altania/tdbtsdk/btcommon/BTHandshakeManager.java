// Stand-in for the altania wear SDK: BTHandshakeManager, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import java.util.List;
import android.content.Context;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import org.json.JSONObject;

public class BTHandshakeManager {

    public static boolean isSupportedCommand(int serviceId, int commandId, byte[] dataContents) {
        return false;
    }

    public static boolean checkTimeOutInfo(Context context, int deviceProtocol, byte[] dataContents) {
        return false;
    }

    public static BTDeviceCommand getBTDeviceProductType(int btType, int productType) {
        return null;
    }

    public static List<Integer> getBtUnsupportServiceIDList() {
        return null;
    }

    public static BTDeviceCommand getDulChannelCommand(DeviceInfo deviceInfo) {
        return null;
    }

    public static BTDeviceCommand getHUIDCommand(String packageName) {
        return null;
    }

    public static BTDeviceCommand requestAutoDetectSwitchStatusAndWorkMode() {
        return null;
    }

    public static BTDeviceCommand requestBindBTDevice(Context context, Object arg1, DeviceInfo deviceInfo, boolean arg3) {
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

    public static BTDeviceCommand requestSmartWatchGuideSettings(String identify) {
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

    public static boolean[] resolveAutoDetectSwitchStatusAndWorkMode(DeviceInfo deviceInfo, byte[] dataContents) {
        return null;
    }

    public static boolean resolveBTDeviceCommandCapability(Context context, byte[] dataContents, DeviceCapability deviceCapability) {
        return false;
    }

    public static boolean resolveBTDeviceSupportedActivityType(byte[] dataContents, DeviceCapability deviceCapability) {
        return false;
    }

    public static boolean resolveBTDeviceSupportedNotificationType(byte[] dataContents, Object deviceCapability) {
        return false;
    }

    public static JSONObject resolveDeviceProductType(Context context, byte[] dataContents) {
        return null;
    }
}
