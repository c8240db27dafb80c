/*
 * Starts real-time reading for the caller's data type by calling kitWear.getRealTimeData. The
 * answer comes back through a CallbackWrapper built with code 28 and the caller's
 * IRealTimeDataCallback. When kitWear is null or the call throws, the caller gets onResult(1) at
 * once, and a RemoteException from that fallback is logged. StopBloodOxygenReadingTask calls the
 * same method with 21 in the last numeric position instead of 10.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// StartAtrialReadingTask: starts atrial real-time reading via getRealTimeData(dataType, 1, 10, ...).
public final class StartAtrialReadingTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final IRealTimeDataCallback callback;
    public final String dataType;

    public StartAtrialReadingTask(HiHealthKitApi2 client, IRealTimeDataCallback callback, String dataType) {
        this.client = client;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial:mApiAidl is null"});
                callback.onResult(1);
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(28, callback);
            // Both numeric arguments are fixed literals; the caller chooses only dataType.
            client.kitWear.getRealTimeData(dataType, 1, 10, (IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "startReadingAtrial cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial, RemoteException"});
            }
        }
    }
}
