/*
 * Starts real-time ECG streaming for a data type by calling startRealTimeEcgData on the wear
 * service, with the enabled flag passed through. The caller's callback is wrapped in a
 * CallbackHolder with id 50. Failure code 1 is reported to it when the service is absent or any
 * step throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * This class provides ECG data reading.
 */
public final class StartEcgReadingTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String dataType;

    public final boolean enabled;

    public StartEcgReadingTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String dataType, boolean enabled) {
        this.api = api;
        this.callback = callback;
        this.dataType = dataType;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        int callbackId = 50;
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "startReadingEcgData:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            // Two different ids are in play: the CallbackHolder carries 50 while the service call
            // receives 48, so changing one does not change the other.
            api.kitWear.startRealTimeEcgData(dataType, enabled,
                    48, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "startReadingEcgData cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "startReadingEcgData Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
