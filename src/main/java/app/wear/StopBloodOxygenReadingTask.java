/*
 * Stops blood-oxygen real-time reading for the caller's data type. Answers arrive through a
 * CallbackWrapper with code 35 and the caller's IRealTimeDataCallback. The request goes through
 * getRealTimeData, the same call StartAtrialReadingTask makes with 10 in that position. A null
 * kitWear or any exception gives the caller onResult(1), and a RemoteException from that fallback
 * is logged with no context.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// StopBloodOxygenReadingTask: stops blood-oxygen real-time reading with getRealTimeData(dataType, 1, 21, ...).
public final class StopBloodOxygenReadingTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final IRealTimeDataCallback callback;
    public final String dataType;

    public StopBloodOxygenReadingTask(HiHealthKitApi2 client, IRealTimeDataCallback callback, String dataType) {
        this.client = client;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"stopReadingBloodOxygen:mApiAidl is null"});
                callback.onResult(1);
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(35, callback);
            // Only dataType comes from the caller; 1 and 21 are fixed here.
            client.kitWear.getRealTimeData(dataType, 1, 21, (IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "stopReadingBloodOxygen cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingBloodOxygen Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
