/*
 * Runnable that asks the wear service for the device list and hands it a CallbackWrapper built
 * around the caller's real-time callback, so the reply can reach that callback. A null kitWear or
 * any exception from the call is reported straight to the callback as result 1.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class GetDeviceListTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IRealTimeDataCallback callback;

    public GetDeviceListTask(HiHealthKitApi2 api, IRealTimeDataCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the time spent in this method is measured, up to the debug log after a successful
        // call.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"getDeviceList:mApiAidl is null"});
                // If this onResult throws RemoteException, the outer catch handles it and calls
                // onResult(1) a second time.
                callback.onResult(1);
                return;
            }
            CallbackWrapper wrapper = new CallbackWrapper(5, callback);
            this.api.kitWear.getDeviceList((IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "getDeviceList cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"getDeviceList Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
