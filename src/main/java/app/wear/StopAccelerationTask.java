/*
 * Runnable that asks the wear service to stop acceleration reading on one device, handing it a
 * CallbackWrapper around the caller's real-time callback for the outcome. Failures before or
 * during the call are reported as result 1, and a RemoteException from that report is only logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopAccelerationTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public StopAccelerationTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        // Used only for the debug timing log after a successful dispatch.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"stopReadingAcceleration:mApiAidl is null"});
                // When kitWear is null, nothing is sent to the service; if this onResult throws,
                // the outer catch calls onResult(1) once more.
                callback.onResult(1);
                return;
            }
            CallbackWrapper wrapper = new CallbackWrapper(37, callback);
            this.api.kitWear.stopReadingAcceleration(deviceId, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "stopReadingAcceleration cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingAcceleration Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
