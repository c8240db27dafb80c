// Stand-in for the altania wear SDK: TdDeviceDfxManager, with the members the SDK's sources call.
package com.altania.tddevicedfxmanager;

import android.content.Context;
import com.altania.tddevicedfxmanager.callback.DeviceDfxBaseResponseCallback;
import com.altania.wear.IBaseCommonCallback;

public class TdDeviceDfxManager {
    private IBaseCommonCallback callback;

    public void setDeviceLogLevel(IBaseCommonCallback callback) {
        this.callback = callback;
    }

    public void setDeviceLogLevel(int logLevelValue, IBaseCommonCallback callback) {
    }

    private static TdDeviceDfxManager sInstance;

    public static synchronized TdDeviceDfxManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TdDeviceDfxManager();
        }
        return sInstance;
    }

    public int getMaintenanceFile(int arg0, DeviceDfxBaseResponseCallback callback) {
        return 0;
    }

    public int readFileAndSetContentNew(String sleepDataFilePath, String sleepStateFilePath, int errorCode) {
        return 0;
    }

    public void getSleepDetailFromDevice(boolean arg0, int startTime, int endTime, DeviceDfxBaseResponseCallback callback) {
    }
}
