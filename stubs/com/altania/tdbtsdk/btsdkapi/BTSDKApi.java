// Stand-in for the altania wear SDK: BTSDKApi, with the members the SDK's sources call.
package com.altania.tdbtsdk.btsdkapi;

import java.util.Map;
import android.util.SparseBooleanArray;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbtsdk.btdatatype.callback.IAddDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceStateCallback;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdbtsdk.btmanager.BTDeviceSendCommandUtil;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BTSDKApi {
    public static final ConcurrentHashMap<String, SparseBooleanArray> DUAL_SOCKET_FILE_TYPES = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SparseBooleanArray> DUAL_SOCKET_SERVICES = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap DUAL_SOCKET_SID_PART = new ConcurrentHashMap();
    public static final ConcurrentHashMap<String, Object> DUAL_SOCKET_SID_PART_CMD = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Object> DUAL_SOCKET_SID_PART_PKG = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Boolean> SUPPORT_DUAL_SOCKET = new ConcurrentHashMap<>();
    private boolean autoConnect;
    private IBaseResponseCallback awFileCallback;
    private int bTSwitchState;
    private DeviceInfo currentDevice;
    private IBaseResponseCallback fileCallback;

    public void addDevice(int btType, int productType, String deviceName, List macList, IAddDeviceStateCallback callback, String identify) {
    }

    public void destroy() {
    }

    public void disconnectDeviceByMac(String mac) {
    }

    public void sendAWFilePath(String nodeId, String filePath) {
    }

    public void sendBTDeviceData(int btType, BTDeviceCommand command) {
    }

    public void setActiveDevice(String identify, String nodeId, String deviceName, int btType) {
    }

    public void setAddedDeviceSuccess(String nodeId, String identify, String deviceName, int btType) {
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setAwFileCallback(IBaseResponseCallback awFileCallback) {
        this.awFileCallback = awFileCallback;
    }

    private static BTSDKApi sInstance;
    private final Map<String, BTDeviceSendCommandUtil> devices = new ConcurrentHashMap<>();

    public static synchronized BTSDKApi getBTSDKAPiInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BTSDKApi();
        }
        return sInstance;
    }

    public int getBTSwitchState() {
        return bTSwitchState;
    }

    /** The command sender of the watch at this Bluetooth device, made on first use. */
    public BTDeviceSendCommandUtil getBtDeviceInstance(int btType, Object deviceInfo, Object callback, BluetoothDevice btDevice) {
        return getBtDeviceInstanceById(btType, btDevice.getAddress());
    }

    /** The command sender of the watch with this identify, made on first use. */
    public BTDeviceSendCommandUtil getBtDeviceInstanceById(int btType, String identify) {
        return devices.computeIfAbsent(String.valueOf(identify), BTDeviceSendCommandUtil::new);
    }

    public void setCurrentDevice(DeviceInfo currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setCurrentDevice(DeviceInfo deviceInfo, boolean isSwitch) {
    }

    public void setDMSHandshakeFail(DeviceInfo deviceInfo, int connectState) {
    }

    public static void setDualChannelVal(String identify, int channelVal) {
    }

    public void setFileCallback(IBaseResponseCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    public void setReconnectInfoFlag(boolean reconnectFlag, String identify) {
    }

    public void forceConnectBTDevice(String identify, boolean isForce) {
    }

    public void openBTSwitch(boolean switchState) {
    }

    public void registerBTDeviceStateCallBack(IBTDeviceStateCallback callback) {
    }

    public void removeCurrentInstance(String identify) {
        devices.remove(String.valueOf(identify));
    }

    public void removeDeviceList(List<DeviceInfo> deviceInfoList) {
    }

    public void updateReconnectDeviceInfoActiveStatus(String identify) {
    }
}
