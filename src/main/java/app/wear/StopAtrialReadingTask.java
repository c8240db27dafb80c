/*
 * Issues the wear service's getRealTimeData for a data type with the fixed values 1 and 11, rather
 * than using a separate stop call. The caller's callback is wrapped in a CallbackHolder with id
 * 29. Failure code 1 goes to the callback when the service is absent or any step throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * stop atrial reading task
 */
public final class StopAtrialReadingTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String dataType;

    public StopAtrialReadingTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String dataType) {
        this.api = api;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        // Id 29 only tags the CallbackHolder; the service call carries 11 instead.
        int callbackId = 29;
        try {
            // A RemoteException thrown by this onResult(1) lands in the catch below, which reports
            // 1 again.
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopReadingAtrial:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            api.kitWear.getRealTimeData(dataType,
                    1,
                    11, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "stopReadingAtrial cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "stopReadingAtrial Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "stopReadingAtrial, RemoteException");
            }
        }
    }
}
