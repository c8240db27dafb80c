/*
 * Stops gyroscope reading for one device through the wear service. A CallbackWrapper with type 39
 * wraps the caller's IRealTimeDataCallback, and its stub goes to api.kitWear.stopReadingGyro for
 * the later answer. When the service is absent or anything throws, this task reports onResult(1)
 * directly.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * stopReadingGyro 任务
 */
public final class StopReadingGyroTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public StopReadingGyroTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopReadingGyro:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            // The type 39 used here differs from the 38 used to start reading, so start and stop
            // answers go through wrappers of different types.
            IBaseCommonCallback baseCommonCallback =
                    (IBaseCommonCallback) new CallbackWrapper(39, callback).stub;
            api.kitWear.stopReadingGyro(deviceId, baseCommonCallback);
            TdLogUtil.d("WearAPI", "stopReadingGyro cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "stopReadingGyro Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
