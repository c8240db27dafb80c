/*
 * Starts real-time reading of a data type in a caller-chosen mode through the wear service's
 * getRealTimeData. The caller's callback is wrapped in a CallbackHolder with fixed id 28, and the
 * mode, not that id, becomes the third argument of the service call. Failure code 1 is reported
 * when the service is absent or any step throws. Log lines use the startReadingAtrial label
 * whatever the mode.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * Starts reading real time data with the given mode
 */
public final class StartReadingWithModeTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String dataType;
    public final int mode;

    public StartReadingWithModeTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String dataType, int mode) {
        this.api = api;
        this.callback = callback;
        this.dataType = dataType;
        this.mode = mode;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        int callbackId = 28;
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "startReadingAtrial:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            // The mode is passed through unchecked. For example, mode 11 produces the same service
            // call that StopAtrialReadingTask makes, differing only in the callback id, 28 against
            // 29.
            api.kitWear.getRealTimeData(dataType,
                    1,
                    this.mode, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "startReadingAtrial cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "startReadingAtrial Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "startReadingAtrial, RemoteException");
            }
        }
    }
}
