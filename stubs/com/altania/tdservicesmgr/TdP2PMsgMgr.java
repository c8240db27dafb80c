// Stand-in for the altania wear SDK: TdP2PMsgMgr, the apps' subscriptions to their watch app's messages (by
// package and message name) and what the watch sends them; a message to the watch needs a connected watch.
package com.altania.tdservicesmgr;

import com.altania.callback.TdP2PListener;
import com.altania.callback.TdP2PMsgCallback;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TdP2PMsgMgr {
    private static TdP2PMsgMgr sInstance;
    private final Map<String, TdP2PListener> subscriptions = new ConcurrentHashMap<>();

    public static synchronized TdP2PMsgMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TdP2PMsgMgr();
        }
        return sInstance;
    }

    /** 9998 without a connected watch; the watch itself is not rebuilt, so no message reaches one. */
    public void sendP2PMsg(String msgType, String msgContent, TdP2PMsgCallback callback) {
        if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
            callback.onResult(9998, "DEVICE_NOT_CONNECTED");
        }
    }

    /** A message of the watch's P2P service goes to every subscriber, as hex. */
    public void getResult(DeviceInfo deviceInfo, byte[] data) {
        String hex = HEXUtils.byteToHex(data);
        for (TdP2PListener listener : subscriptions.values()) {
            listener.onReceive(0, hex);
        }
    }

    public void subscribeP2PMsg(String packageName, String messageName, TdP2PListener listener) {
        subscriptions.put(packageName + ":" + messageName, listener);
        listener.onResult(0, "SUCCESS");
    }

    public void unSubscribeP2PMsg(String packageName, String messageName, TdP2PListener listener) {
        subscriptions.remove(packageName + ":" + messageName);
        listener.onResult(0, "SUCCESS");
    }
}
