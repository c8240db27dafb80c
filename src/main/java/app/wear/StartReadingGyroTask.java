/*
 * Starts gyroscope reading for one device at the given rate and range through the wear service.
 * The caller's IRealTimeDataCallback is wrapped in a CallbackWrapper with type 38, and the stub
 * goes to api.kitWear.startReadingGyro, which delivers readings and results through it later.
 * Failures found here are reported with onResult(1), which carries only a code.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * startReadingGyro 任务
 */
public final class StartReadingGyroTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;
    public final int rate;
    public final int range;

    public StartReadingGyroTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId, int rate, int range) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
        this.rate = rate;
        this.range = range;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "startReadingGyro:mApiAidl is null");
                // Real-time callbacks take a bare code, so no message or data goes with this
                // failure.
                callback.onResult(1);
                return;
            }
            IBaseCommonCallback baseCommonCallback =
                    (IBaseCommonCallback) new CallbackWrapper(38, callback).stub;
            // Rate and range are forwarded without any bounds check.
            api.kitWear.startReadingGyro(deviceId, rate, range, baseCommonCallback);
            TdLogUtil.d("WearAPI", "startReadingGyro cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "startReadingGyro Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
