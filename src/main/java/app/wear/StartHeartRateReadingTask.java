/*
 * Starts real-time heart rate streaming for a data type through the wear service's shared
 * getRealTimeData call. The caller's callback is wrapped in a CallbackHolder with id 1. Failure
 * code 1 goes to the callback when the service is absent or any step throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * This class provides heart rate reading.
 */
public final class StartHeartRateReadingTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String dataType;

    public StartHeartRateReadingTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String dataType) {
        this.api = api;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        int callbackId = 1;
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "startReadingHeatRate:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            // Both numeric arguments are the literal 1. The second is 1 in every getRealTimeData
            // task here, and the third equals the CallbackHolder id, as in RealTimeDataListenTask.
            api.kitWear.getRealTimeData(dataType, 1,
                    1, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "startReadingHeatRate cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "startReadingHeatRate Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
