/*
 * Runnable that starts real-time heart-rate reading for one device through the wear service's
 * generic getRealTimeData call. It wraps the caller's real-time callback so the data reaches it. A
 * null kitWear or any exception reports result 1 to the callback.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartHeartRateTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public StartHeartRateTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingHeatRate:mApiAidl is null"});
                callback.onResult(1);
                return;
            }
            // The wrapper code and the last argument to getRealTimeData are both 1 here;
            // StopRriTask uses the same pairing, with 4 for both.
            CallbackWrapper wrapper = new CallbackWrapper(1, callback);
            this.api.kitWear.getRealTimeData(deviceId, 1, 1, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "startReadingHeatRate cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingHeatRate Exception"});
            try {
                // A RemoteException from this second report is logged with a generic message and
                // then dropped.
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
