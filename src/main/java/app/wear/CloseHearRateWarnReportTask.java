/*
 * Runs closeHearRateWarnReport for one device on the wear service held in api.kitWear. The service
 * receives the stub of a CallbackWrapper built with type 53 around the caller's ICommonCallback,
 * so later answers come through that wrapper. This task itself only reports failures, each as code
 * 1 with a message.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * closeHearRateWarnReport 任务
 */
public final class CloseHearRateWarnReportTask implements Runnable{
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;

    public CloseHearRateWarnReportTask(HiHealthKitApi2 api, ICommonCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        // A null callback ends the task before the service is checked, because every later path
        // reports through this callback.
        if (callback == null) {
            TdLogUtil.e("WearAPI", "closeHearRateWarnReport callback is null");
            return;
        }
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "closeHearRateWarnReport:mApiAidl is null");
                // An absent service is reported with code 1 and a fixed text message rather than
                // null data.
                callback.onResult(1, "KitWearService is null");
                return;
            }
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback) new CallbackWrapper(53, callback).stub;
            api.kitWear.closeHearRateWarnReport(deviceId, baseCommonCallback);
            TdLogUtil.d("WearAPI", "closeHearRateWarnReport cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "closeHearRateWarnReport Exception");
            try {
                // Any exception from the cast or the service call, RemoteException included,
                // becomes code 1 with the exception's message, which may be null.
                callback.onResult(1, e.getMessage());
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "openHearRateWarnReport RemoteException");
            }
        }
    }
}
