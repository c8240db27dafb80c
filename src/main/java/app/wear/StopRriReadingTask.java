/*
 * Calls the wear service's stopRealTimeEcgData for a data type with the fixed value 49, wrapping
 * the caller's callback in a CallbackHolder with id 4. Failure code 1 is reported when the service
 * is absent or any step throws. The elapsed time of a successful dispatch is logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * This class provides stop RRI reading.
 */
public final class StopRriReadingTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String dataType;

    public StopRriReadingTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String dataType) {
        this.api = api;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        int callbackId = 4;
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopReadingRRI:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            // The service receives 49 while the CallbackHolder carries 4; 49 sits next to the 48
            // that StartEcgReadingTask passes to startRealTimeEcgData.
            api.kitWear.stopRealTimeEcgData(dataType,
                    49, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "stopReadingRRI cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "stopReadingRRI Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
