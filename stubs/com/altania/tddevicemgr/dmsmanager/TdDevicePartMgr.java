// Stand-in for the altania wear SDK: TdDevicePartMgr, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsmanager;

import java.util.ArrayList;
import android.os.Parcel;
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

    public boolean isCheckActiveDevice(String identify, CopyOnWriteArrayList<DeviceInfo> list) {
        int index = getDeviceInfoByIdentify(identify, list);
        return index != -1 && list.get(index).getDeviceActiveState() == 1;
    }

    public boolean isNeedConnect(DeviceInfo deviceInfo, CopyOnWriteArrayList<DeviceInfo> list) {
        return getDeviceInfoByIdentify(deviceInfo.getDeviceIdentify(), list) != -1;
    }

    /** The product type the watch reported; no type needs adapting for the watches this build knows. */
    public int adapterProductType(int productType, String identify, CopyOnWriteArrayList<DeviceInfo> list) {
        return productType;
    }

    public void saveAutoRemoveDevice(String arg0) {
    }

    public void clearAutoRemoveDeviceInfo() {
    }

    public boolean connectDeny(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
        return false;
    }

    public DeviceInfo createDeviceInfo(DeviceInfo deviceInfo) {
        Parcel parcel = Parcel.obtain();
        try {
            deviceInfo.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return DeviceInfo.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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

    public List<Integer> getActiveDevicesIndex(CopyOnWriteArrayList<DeviceInfo> list) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeviceActiveState() == 1) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public List<Integer> getConnectedDevicesIndex(CopyOnWriteArrayList<DeviceInfo> list) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeviceConnectState() == 2) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public int getDeviceInfoByIdentify(String identify, CopyOnWriteArrayList<DeviceInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (identify != null && identify.equalsIgnoreCase(list.get(i).getDeviceIdentify())) {
                return i;
            }
        }
        return -1;
    }

    private static TdDevicePartMgr sInstance;

    public static synchronized TdDevicePartMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TdDevicePartMgr();
        }
        return sInstance;
    }

    public List<Integer> findWantedSwitchDevice(CopyOnWriteArrayList<DeviceInfo> list) {
        return getActiveDevicesIndex(list);
    }

    public void handleGetGoldCard(DeviceInfo arg0, byte[] arg1) {
    }

    public void handleGetProductTypeContent(DeviceInfo arg0, byte[] arg1, JSONObject arg2, int arg3, CopyOnWriteArrayList<DeviceInfo> arg4) {
    }

    public void handleGetServiceIdListInfo(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
    }

    public void handleSameTypeDevice(DeviceInfo arg0, CopyOnWriteArrayList<DeviceInfo> arg1) {
    }

    public void handleSetDeviceTime(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
    }

    public void handleSetSmartDeviceTime(DeviceInfo arg0, byte[] arg1, CopyOnWriteArrayList<DeviceInfo> arg2) {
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
