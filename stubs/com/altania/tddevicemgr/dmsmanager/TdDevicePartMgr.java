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

    public static boolean isAlreadyUpdated(String checkTime) {
        return false;
    }

    public boolean isAndroidWearDeviceConnected(CopyOnWriteArrayList<DeviceInfo> list) {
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

    public void saveAutoRemoveDevice(String identify) {
    }

    public void clearAutoRemoveDeviceInfo() {
    }

    public boolean connectDeny(DeviceInfo deviceInfo, CopyOnWriteArrayList<DeviceInfo> list) {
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

    public void sendConnectBroadcastToEmui(DeviceInfo deviceInfo, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void sendDisconnectBroadcastToEmui(List<DeviceInfo> disconnectDeviceList) {
    }

    public int sendTimeSync(Intent intent, boolean isForceSync, CopyOnWriteArrayList<DeviceInfo> list) {
        return 0;
    }

    public int sendTimeSyncToSmartWatch(Intent intent, boolean isForceSync, CopyOnWriteArrayList<DeviceInfo> list) {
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

    public void handleGetGoldCard(DeviceInfo deviceInfo, byte[] dataContents) {
    }

    public void handleGetProductTypeContent(DeviceInfo deviceInfo, byte[] dataContents, JSONObject productInfo, int productType, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void handleGetServiceIdListInfo(DeviceInfo deviceInfo, byte[] dataContents, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void handleSameTypeDevice(DeviceInfo deviceInfo, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void handleSetDeviceTime(DeviceInfo deviceInfo, byte[] dataContents, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void handleSetSmartDeviceTime(DeviceInfo deviceInfo, byte[] dataContents, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public boolean handlerSetTimeRetry(DeviceInfo deviceInfo, byte[] data) {
        return false;
    }

    public int processMemoryCheck(CopyOnWriteArrayList<DeviceInfo> list) {
        return 0;
    }

    public void refreshLeoProblemCapability(DeviceCapability deviceCapability) {
    }

    public void reportConnectFail(DeviceInfo deviceInfo, byte[] dataContents, CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public int restoreAutoRemoveDeviceConnect(DeviceInfo deviceInfo, CopyOnWriteArrayList<DeviceInfo> list) {
        return 0;
    }

    public void unPairBtDevices(CopyOnWriteArrayList<DeviceInfo> list) {
    }

    public void updateAndStopState(DeviceInfo deviceInfo) {
    }

    public void updateIsSupportNotificationToNotificationFlagsDb(boolean isSupportNotification) {
    }
}
