// Stand-in for the altania wear SDK: TdCoreSleepManager, which asks the connected watch for its sleep
// files of a time range (CoreSleepRequestTask) and answers the one caller that waits.
package com.altania.tdcoresleepmgr;

import android.content.Context;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicedfxmanager.TdDeviceDfxManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;

public class TdCoreSleepManager {
    public static IBaseResponseCallback mCoreSleepResultCallback;
    public final Context mContext;
    public final TdDeviceDfxManager mTdDeviceDfxManager;

    private static TdCoreSleepManager sInstance;

    private TdCoreSleepManager(Context context) {
        mContext = context;
        mTdDeviceDfxManager = TdDeviceDfxManager.getInstance(context);
    }

    public static synchronized TdCoreSleepManager getInstance() {
        if (sInstance == null) {
            sInstance = new TdCoreSleepManager(BaseApplication.getContext());
        }
        return sInstance;
    }

    /** Answers the waiting caller with the result of the file request, then forgets it. */
    public void reportRequestFileWithTimeResult(int errorCode) {
        IBaseResponseCallback callback = mCoreSleepResultCallback;
        mCoreSleepResultCallback = null;
        if (callback != null) {
            callback.onResponse(errorCode, errorCode == 100000 ? "success" : "request_file_failed");
        }
    }

    /** Sleep of [startTime, endTime] (seconds) from the connected watch; 9998 when none is connected. */
    public void startGetCoreSleepResult(long startTime, long endTime, int type, int dataType, IBaseResponseCallback callback) {
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner();
        if (deviceInfo == null) {
            callback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }
        mCoreSleepResultCallback = callback;
        new Thread(new CoreSleepRequestTask(this, deviceInfo, (int) startTime, (int) endTime), "CoreSleepRequest").start();
    }
}
