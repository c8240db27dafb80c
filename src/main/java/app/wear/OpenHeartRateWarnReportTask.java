/*
 * Runnable that registers for heart-rate warning reports on one device. It passes a
 * CallbackWrapper around the caller's real-time callback to the wear service as an active
 * listener. A null callback is caught first and ends the task with only a log, because every
 * failure path below calls onResult on it. Any other failure reports result 1 to the callback.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class OpenHeartRateWarnReportTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public OpenHeartRateWarnReportTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        if (this.callback == null) {
            TdLogUtil.e("WearAPI", new Object[]{"openHearRateWarnReport callback is null"});
            return;
        }
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"openHearRateWarnReport:mApiAidl is null"});
                callback.onResult(1);
                return;
            }
            // Here the wrapper's stub is cast to IActiveListenerCallback, not IBaseCommonCallback,
            // because openHearRateWarnReport takes a listener-style callback.
            CallbackWrapper wrapper = new CallbackWrapper(52, this.callback);
            this.api.kitWear.openHearRateWarnReport(deviceId, (IActiveListenerCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "openHearRateWarnReport cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"openHearRateWarnReport Exception"});
            try {
                // If this report fails with RemoteException, it is only logged and the task ends
                // without rethrowing.
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"openHearRateWarnReport RemoteException"});
            }
        }
    }
}
