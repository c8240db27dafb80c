/*
 * Runnable that queries segmented sleep data for one device over the startTime..endTime range
 * given at construction. The reply comes through a CallbackWrapper around the caller's common
 * callback. Failures reach the callback as result 1: with the text "wear service not ready" when
 * kitWear is null, and with null text when the call throws, after the exception details are
 * logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class QuerySegmentSleepTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final ICommonCallback callback;

    public final long endTime;

    public final String deviceId;

    public final long startTime;

    public QuerySegmentSleepTask(HiHealthKitApi2 api2, ICommonCallback callback,
            String deviceId, long startTime, long endTime) {
        this.api = api2;
        this.callback = callback;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        // This local shadows the startTime field, so the query must name this.startTime
        // explicitly; the timing log uses the local clock value.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"execQuerySegmentSleep:mApiAidl is null"});
                // If this onResult throws RemoteException, the catch below handles it and reports
                // 1 again with null text.
                callback.onResult(1, "wear service not ready");
                return;
            }
            TdLogUtil.i("WearAPI", "execQuerySegmentSleep, kitWear is: " + this.api.kitWear);
            CallbackWrapper wrapper = new CallbackWrapper(16, callback);
            this.api.kitWear.execQuerySegmentSleep(deviceId, this.startTime, endTime, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "execQuerySegmentSleep cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder().append("execQuerySegmentSleep Exception: "))});
            try {
                callback.onResult(1, null);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"execQuerySegmentSleep RemoteException"});
            }
        }

    }
}
