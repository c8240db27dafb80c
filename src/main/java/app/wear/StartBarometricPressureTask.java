/*
 * Runnable that starts barometric-pressure reading on one device in the given mode, passing mode
 * through unchanged. It wraps the caller's real-time callback so readings and results reach it. A
 * null kitWear or any exception from the call reports result 1 to the callback; if that report
 * itself fails with RemoteException, the failure is only logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartBarometricPressureTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public final int mode;

    public StartBarometricPressureTask(HiHealthKitApi2 api, IRealTimeDataCallback callback,
                                       String deviceId, int mode) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Timing covers only the dispatch of the request in this method, and it is logged at debug
        // level only after a successful call.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingBarometricPressure:mApiAidl is null"});
                // A RemoteException here is caught by the outer catch, which then calls
                // onResult(1) once more.
                callback.onResult(1);
                return;
            }
            CallbackWrapper wrapper = new CallbackWrapper(30, callback);
            this.api.kitWear.startReadingBarometricPressure(deviceId, mode, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "startReadingBarometricPressure cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingBarometricPressure Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
