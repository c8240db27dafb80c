// Stand-in for the altania wear SDK: TdGpsLocationManager, with the members the SDK's sources call.
package com.altania.tdlocationmgr;

public class TdGpsLocationManager {

    public void bluetoothDisconnectMsgProcess() {
    }

    public int destory() {
        return 0;
    }

    private static TdGpsLocationManager sInstance;

    public static synchronized TdGpsLocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new TdGpsLocationManager();
        }
        return sInstance;
    }

    public void initGps() {
    }
}
