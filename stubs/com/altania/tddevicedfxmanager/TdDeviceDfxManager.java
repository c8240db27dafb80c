// Stand-in for the altania wear SDK: TdDeviceDfxManager, with the members the SDK's sources call.
package com.altania.tddevicedfxmanager;

import android.content.Context;
import com.altania.tddevicedfxmanager.callback.DeviceDfxBaseResponseCallback;
import com.altania.wear.IBaseCommonCallback;

public class TdDeviceDfxManager {
    private IBaseCommonCallback deviceLogLevel;

    public void setDeviceLogLevel(IBaseCommonCallback deviceLogLevel) {
        this.deviceLogLevel = deviceLogLevel;
    }

    public void setDeviceLogLevel(int arg0, IBaseCommonCallback arg1) {
    }

    private static TdDeviceDfxManager sInstance;

    public static synchronized TdDeviceDfxManager getInstance(Context arg0) {
        if (sInstance == null) {
            sInstance = new TdDeviceDfxManager();
        }
        return sInstance;
    }

    public int getMaintenanceFile(int arg0, DeviceDfxBaseResponseCallback arg1) {
        return 0;
    }

    public int readFileAndSetContentNew(String arg0, String arg1, int arg2) {
        return 0;
    }

    public void getSleepDetailFromDevice(boolean arg0, int arg1, int arg2, DeviceDfxBaseResponseCallback arg3) {
    }
}
