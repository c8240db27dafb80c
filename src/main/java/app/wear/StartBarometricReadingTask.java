/*
 * Starts barometric pressure readings on one device at the given interval through the wear
 * service. The caller's real-time callback is wrapped in a CallbackHolder with id 30, whose
 * wrapper is passed to startReadingBarometricPressure along with the device id and the interval,
 * both unchanged. Failure code 1 goes to the callback when the service is absent or any step
 * throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * start barometric pressure reading
 */
public final class StartBarometricReadingTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public final int interval;

    public StartBarometricReadingTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId, int interval) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
        this.interval = interval;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        // Fixed at 30; unlike in the getRealTimeData tasks, this id goes only to the
        // CallbackHolder and not to the service call.
        int callbackId = 30;
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "startReadingBarometricPressure:mApiAidl is null");
                callback.onResult(1);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            api.kitWear.startReadingBarometricPressure(deviceId, interval,
                    (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            // The logged cost covers setup and dispatch only; a start of 1000 and an end of 1015
            // log 15.
            TdLogUtil.d("WearAPI", "startReadingBarometricPressure cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "startReadingBarometricPressure Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
