// Stand-in for the altania wear SDK: BTDeviceMgrUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import com.altania.tdcommonmodel.utils.CommonUtil;
import java.util.List;
import android.content.Context;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceBondStateCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceDiscoverCallback;

public class BTDeviceMgrUtil {
    private int bTSwitchState;

    public void cancelBTDeviceDiscovery() {
    }

    private static BTDeviceMgrUtil sInstance;

    public static synchronized BTDeviceMgrUtil getBTDeviceMgrUtilInstance() {
        if (sInstance == null) {
            sInstance = new BTDeviceMgrUtil();
        }
        return sInstance;
    }

    public int getBTSwitchState() {
        return bTSwitchState;
    }

    /** The identify for logs, with its middle hidden. */
    public String maskIdentify(String identify) {
        return CommonUtil.fuzzyData(identify);
    }

    public void initBluetoothProfile(Context context) {
    }

    public void registerBTDeviceBondStateCallBack(IBTDeviceBondStateCallback callback) {
    }

    public void restartHFPProfile(String deviceId) {
    }

    public void startBTDeviceDiscovery(List deviceNames, int bluetoothType, IBTDeviceDiscoverCallback callback, boolean isForPairing) {
    }
}
