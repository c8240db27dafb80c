/*
 * Runnable that requests realtime data for one device through getRealTimeData and reports failures
 * to an IRealTimeDataCallback. It wraps the callback in a CallbackHolder of type 3, which yields a
 * CommonResultCallback. A null api.kitWear or any exception becomes onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class RriReadTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public RriReadTask(HiHealthKitApi2 webApi, IRealTimeDataCallback webCallback, String string) {
        this.api = webApi;
        this.callback = webCallback;
        this.deviceId = string;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingRRI:mApiAidl is null"});
                this.callback.onResult(1);
            } else {
                IRealTimeDataCallback iRealTimeDataCallback = this.callback;
                CallbackHolder callbackHolder = new CallbackHolder(3, iRealTimeDataCallback);
                // The two literal arguments are fixed here rather than taken from the constructor,
                // so every run sends the same request for its deviceId.
                this.api.kitWear.getRealTimeData(this.deviceId, 1, 3, (IBaseCommonCallback) callbackHolder.wrapper);
                long endTime = System.currentTimeMillis();
                TdLogUtil.d("WearAPI", "startReadingRRI cost time = " + (endTime - startTime));
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingRRI Exception"});
            try {
                // Also runs when onResult(1) in the null branch has itself thrown.
                this.callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
