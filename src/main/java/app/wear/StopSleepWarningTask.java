/*
 * Runnable that calls kitWear.stopSleepWarning for deviceId. The reply callback it passes is the
 * stub of a CallbackWrapper built from code 33 and the caller's IRealTimeDataCallback; the start
 * task uses code 32. When kitWear is null or the call throws, the caller receives onResult(1)
 * directly.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 停止睡眠提醒服务，入参是手表的设备编号
public final class StopSleepWarningTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IRealTimeDataCallback callback;
    /**
     * Passed to stopSleepWarning without any check in this task.
     */
    public final String deviceId;

    public StopSleepWarningTask(HiHealthKitApi2 hiHealthKitApi2, IRealTimeDataCallback iRealTimeDataCallback, String deviceId) {
        this.api = hiHealthKitApi2;
        this.callback = iRealTimeDataCallback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stopSleepWarning:mApiAidl is null");
                this.callback.onResult(1);
                return;
            }
            CallbackWrapper callbackWrapper = new CallbackWrapper(33, this.callback);
            this.api.kitWear.stopSleepWarning(this.deviceId, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("stopSleepWarning cost time = ");
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception unused) {
            // Failure is reported as code 1 and no exception detail is logged. If that report
            // throws RemoteException, the error is only logged.
            TdLogUtil.e("WearAPI", "stopSleepWarning Exception");
            try {
                this.callback.onResult(1);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
