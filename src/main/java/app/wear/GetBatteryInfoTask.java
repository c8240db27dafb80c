/*
 * Requests the device's battery information from the client's kitWear service. The answer reaches
 * the caller asynchronously through a CallbackWrapper built with code 42. If kitWear is null or
 * the request throws, the caller's ICommonCallback gets onResult(1, null) at once, and a
 * RemoteException from that fallback is only logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// GetBatteryInfoTask: fetches current device battery info through mApiAidl.getBatteryInfo.
public final class GetBatteryInfoTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;

    public GetBatteryInfoTask(HiHealthKitApi2 client, ICommonCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"getBatteryInfo:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            // The thread id and name record which thread actually executed this Runnable.
            TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
            CallbackWrapper cb = new CallbackWrapper(42, callback);
            client.kitWear.getBatteryInfo((IBaseCommonCallback) cb.stub);
            // The measured cost ends when getBatteryInfo returns. It does not include the time
            // until the battery result is delivered on the stub.
            TdLogUtil.d("WearAPI", "getBatteryInfo cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("getBatteryInfo Exception: "))});
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"getBatteryInfo RemoteException"});
            }
        }
    }
}
