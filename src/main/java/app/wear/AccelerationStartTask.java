/*
 * Runnable that asks the wear service to start acceleration reading for one device and sends
 * failures straight to the caller's realtime callback. run() checks api.kitWear, wraps the
 * callback in a CallbackHolder of type 36 and passes the holder's wrapper to
 * startReadingAcceleration. A missing service or any exception is reported as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class AccelerationStartTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;
    public final int duration;
    public final int sampleRate;

    /**
     * Arguments arrive as rate then seconds and are stored in sampleRate and duration;
     * startReadingAcceleration receives them in that same order after deviceId.
     */
    public AccelerationStartTask(HiHealthKitApi2 webApi, IRealTimeDataCallback webCallback, String string, int rate, int seconds) {
        this.api = webApi;
        this.callback = webCallback;
        this.deviceId = string;
        this.sampleRate = rate;
        this.duration = seconds;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingAcceleration:mApiAidl is null"});
                this.callback.onResult(1);
            } else {
                CallbackHolder callbackHolder = new CallbackHolder(36, this.callback);
                // Type 36 falls in CallbackHolder's CommonResultCallback group. If the cast to
                // IBaseCommonCallback fails, the exception is caught below like any other.
                this.api.kitWear.startReadingAcceleration(this.deviceId, this.sampleRate, this.duration, (IBaseCommonCallback) callbackHolder.wrapper);
                long endTime = System.currentTimeMillis();
                // The elapsed time covers only the startReadingAcceleration call itself.
                TdLogUtil.d("WearAPI", "startReadingAcceleration cost time = " + (endTime - startTime));
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingAcceleration Exception"});
            // Also reached when onResult(1) in the null branch throws RemoteException, so
            // onResult(1) is then tried a second time.
            try {
                this.callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
