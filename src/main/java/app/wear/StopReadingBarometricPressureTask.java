/*
 * Stops barometric pressure reading for one device through the wear service. The caller's
 * IRealTimeDataCallback is wrapped in a CallbackWrapper with type 31, and its stub is passed to
 * api.kitWear.stopReadingBarometricPressure, which reports through it later. An absent service and
 * any exception both lead to onResult(1) from this task.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * stopReadingBarometricPressure 任务
 */
public final class StopReadingBarometricPressureTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public StopReadingBarometricPressureTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopReadingBarometricPressure:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            // The stop request gets a new wrapper of its own rather than reusing the one from the
            // matching start call.
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback) new CallbackWrapper(31, callback).stub;
            api.kitWear.stopReadingBarometricPressure(deviceId, baseCommonCallback);
            TdLogUtil.d("WearAPI", "stopReadingBarometricPressure cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "stopReadingBarometricPressure Exception");
            try {
                // If the callback throws RemoteException here, it is only logged, and the caller
                // receives nothing further from this task.
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
