/*
 * Runnable that, for one device, calls the wear service's getRealTimeData with arguments 1 and 4,
 * passing a CallbackWrapper built with code 4 around the caller's real-time callback. A null
 * kitWear or any exception reports result 1 to the callback.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopRriTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public final String deviceId;

    public StopRriTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"stopReadingRRI:mApiAidl is null"});
                // A RemoteException thrown here reaches the outer catch, so the callback may be
                // asked for onResult(1) twice.
                callback.onResult(1);
                return;
            }
            CallbackWrapper wrapper = new CallbackWrapper(4, callback);
            this.api.kitWear.getRealTimeData(deviceId, 1, 4, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "stopReadingRRI cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingRRI Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
