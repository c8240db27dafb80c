/*
 * Runnable that asks the wear service to stop acceleration reading for one device, following the
 * same steps as the start task. A null api.kitWear or any exception is reported as onResult(1).
 * Otherwise the callback is wrapped in a CallbackHolder of type 37 and passed to
 * stopReadingAcceleration.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class AccelerationStopTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public AccelerationStopTask(HiHealthKitApi2 webApi, IRealTimeDataCallback webCallback, String string) {
        this.api = webApi;
        this.callback = webCallback;
        this.deviceId = string;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"stopReadingAcceleration:mApiAidl is null"});
                this.callback.onResult(1);
            } else {
                int type = 37;
                IRealTimeDataCallback iRealTimeDataCallback = this.callback;
                // Type 37 falls in the same CommonResultCallback group of CallbackHolder as the
                // start type 36.
                CallbackHolder callbackHolder = new CallbackHolder(type, iRealTimeDataCallback);
                this.api.kitWear.stopReadingAcceleration(this.deviceId, (IBaseCommonCallback) callbackHolder.wrapper);
                long endTime = System.currentTimeMillis();
                // The elapsed time covers only the stopReadingAcceleration call, not the arrival
                // of its result.
                TdLogUtil.d("WearAPI", "stopReadingAcceleration cost time = " + (endTime - startTime));
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingAcceleration Exception"});
            try {
                // Also runs when onResult(1) in the null branch has itself thrown RemoteException.
                this.callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
