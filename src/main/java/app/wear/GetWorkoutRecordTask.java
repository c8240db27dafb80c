/*
 * Requests workout records for the startTime to endTime range from the wear service held by a
 * HiHealthKitApi2, handing it a CallbackHolder (code 17) wrapper around the caller's callback. A
 * null service handle or any exception ends in onResult(1, null) on the caller's callback instead.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class GetWorkoutRecordTask implements Runnable {
    public final ICommonCallback callback;
    public final HiHealthKitApi2 api;
    public final long endTime;
    public final long startTime;

    public GetWorkoutRecordTask(HiHealthKitApi2 api, ICommonCallback callback, long from, long to) {
        this.api = api;
        this.callback = callback;
        this.startTime = from;
        this.endTime = to;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getWorkoutRecord:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            this.api.kitWear.getWorkoutRecord(this.startTime, this.endTime, (IBaseCommonCallback) new CallbackHolder(17, this.callback).wrapper);
            // The logged cost is the time from the start of run until getWorkoutRecord returns.
            TdLogUtil.d("WearAPI", "getWorkoutRecord cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("getWorkoutRecord Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "getWorkoutRecord RemoteException");
            }
        }
    }
}
