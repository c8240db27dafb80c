/*
 * Asks the wear service to start abnormal heart rate warning reports for one app id, on whatever
 * thread runs it. The caller's real-time callback is wrapped in a CallbackHolder with id 52, and
 * its wrapper is handed to openHearRateWarnReport. Failure code 1 goes straight to the callback
 * when the service is absent or the call throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

/**
 * Abnormal heart rate warning
 */
public final class OpenHeartRateWarnTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callbacks;
    
    public final String appId;

    public OpenHeartRateWarnTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String appId) {
        this.api = api;
        this.callbacks = callback;
        this.appId = appId;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        // Checked outside the try block, so the catch below can call callbacks without its own
        // null check; with no callback the task only logs and does nothing else.
        if (callbacks == null) {
            TdLogUtil.e("WearAPI", "openHearRateWarnReport callback is null");
            return;
        }
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "openHearRateWarnReport:mApiAidl is null");
                callbacks.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(52, callbacks);
            api.kitWear.openHearRateWarnReport(appId, (IActiveListenerCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "openHearRateWarnReport cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "openHearRateWarnReport Exception");
            try {
                callbacks.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "openHearRateWarnReport RemoteException");
            }
        }
    }
}
