/*
 * Runnable that queries sleep segments for one device over a time range through the wear service
 * and routes the answer to an ICommonCallback. run() wraps the callback in a CallbackHolder of
 * type 16, the same type the core sleep query uses. The result therefore comes back through a
 * CommonResponseCallback.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SegmentSleepQueryTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;
    public final long endTime;
    public final long startTime;

    public SegmentSleepQueryTask(HiHealthKitApi2 webApi, ICommonCallback iCommonCallback, String deviceId, long startTime, long endTime) {
        this.api = webApi;
        this.callback = iCommonCallback;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The local startTime shadows the field. The query reads this.startTime and this.endTime,
        // and the locals only measure the call.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"execQuerySegmentSleep:mApiAidl is null"});
                // Only this branch supplies a message; the exception path below reports code 1
                // with a null message, so callers must handle both forms.
                this.callback.onResult(1, "wear service not ready");
                return;
            }
            TdLogUtil.i("WearAPI", "execQuerySegmentSleep, kitWear is: " + this.api.kitWear);
            CallbackHolder callbackHolder = new CallbackHolder(16, this.callback);
            this.api.kitWear.execQuerySegmentSleep(this.deviceId, this.startTime, this.endTime, (IBaseCommonCallback) callbackHolder.wrapper);
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "execQuerySegmentSleep cost time = " + (endTime - startTime));
        } catch (Exception e) {
            // Unlike the core sleep task, this one logs the exception without printing a stack
            // trace.
            TdLogUtil.e("WearAPI", new Object[]{ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("execQuerySegmentSleep Exception: "))});
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"execQuerySegmentSleep RemoteException"});
            }
        }
    }
}
