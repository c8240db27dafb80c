// Stand-in for the altania wear SDK: TdDevicePartMgr, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsmanager;

import android.content.Intent;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class TdDevicePartMgr {

    public static boolean isAlreadyUpdated(String arg0) {
        return false;
    }

    public boolean isAndroidWearDeviceConnected(CopyOnWriteArrayList<DeviceInfo> arg0) {
        return false;
    }

    public boolean isCheckActiveDevice(String arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return false;
    }

    public boolean isNeedConnect(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return false;
    }

    public int adapterProductType(int arg0, String arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return 0;
    }

    public void saveAutoRemoveDevice(String arg0) {
    }

    public void clearAutoRemoveDeviceInfo() {
    }

    public boolean connectDeny(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return false;
    }

    public DeviceInfo createDeviceInfo(DeviceInfo arg0) {
        return null;
    }

    public void destroy() {
    }

    public void sendConnectBroadcastToEmui(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
    }

    public void sendDisconnectBroadcastToEmui(List<DeviceInfo> arg0) {
    }

    public int sendTimeSync(Intent arg0, boolean arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return 0;
    }

    public int sendTimeSyncToSmartWatch(Intent arg0, boolean arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return 0;
    }

    public List<Integer> getActiveDevicesIndex(CopyOnWriteArrayList<DeviceInfo> arg0) {
        return null;
    }

    public List getConnectedDevicesIndex(CopyOnWriteArrayList<DeviceInfo> arg0) {
        return null;
    }

    public int getDeviceInfoByIdentify(String arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return 0;
    }

    private static TdDevicePartMgr sInstance;

    public static synchronized TdDevicePartMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TdDevicePartMgr();
        }
        return sInstance;
    }

    public List findWantedSwitchDevice(CopyOnWriteArrayList<DeviceInfo> arg0) {
        return null;
    }

    public Object handleGetGoldCard(DeviceInfo arg0, byte[] arg1) {
        return null;
    }

    public void handleGetProductTypeContent(DeviceInfo arg0, byte[] arg1, JSONObject arg2, int arg3, CopyOnWriteArrayList<DeviceInfo> arg4) {
    }

    public Object handleGetServiceIdListInfo(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return null;
    }

    public void handleSameTypeDevice(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
    }

    public Object handleSetDeviceTime(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return null;
    }

    public Object handleSetSmartDeviceTime(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
        return null;
    }

    public boolean handlerSetTimeRetry(DeviceInfo arg0, byte[] arg1) {
        return false;
    }

    public int processMemoryCheck(CopyOnWriteArrayList<DeviceInfo> arg0) {
        return 0;
    }

    public void refreshLeoProblemCapability(DeviceCapability arg0) {
    }

    public void reportConnectFail(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
    }

    public int restoreAutoRemoveDeviceConnect(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return 0;
    }

    public void unPairBtDevices(CopyOnWriteArrayList<DeviceInfo> arg0) {
    }

    public void updateAndStopState(DeviceInfo arg0) {
    }

    public void updateIsSupportNotificationToNotificationFlagsDb(boolean arg0) {
    }
}
