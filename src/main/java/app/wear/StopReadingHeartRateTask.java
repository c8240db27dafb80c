/*
 * Stops heart-rate reading for one device. Instead of a dedicated stop method, it calls
 * api.kitWear.getRealTimeData with the constants 1 and 2. The caller's IRealTimeDataCallback is
 * wrapped in a CallbackWrapper with type 2, and that stub receives the service's answer. Failures
 * detected here are reported as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * stopReadingHeartRate 任务
 */
public final class StopReadingHeartRateTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public StopReadingHeartRateTask( HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopReadingHeartRate:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback) new CallbackWrapper(2, callback).stub;
            // The two int constants are passed as given, and they alone turn the generic real-time
            // call into this stop request; changing them changes the request.
            api.kitWear.getRealTimeData(deviceId, 1, 2, baseCommonCallback);
            TdLogUtil.d( "WearAPI", "stopReadingHeartRate cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e( "WearAPI", "stopReadingHeartRate Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e( "WearAPI", "RemoteException");
            }
        }
    }
}
