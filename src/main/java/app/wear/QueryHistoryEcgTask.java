/*
 * Asks the wear service held by a HiHealthKitApi2 for stored ECG data in a time range, with an
 * enable flag, replying through a CallbackHolder (code 49) wrapper around the caller's callback.
 * Unlike the other wear tasks here, failures pass a text reason with code 1: a fixed not-ready
 * message when the service handle is null, or the exception's message when the call throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class QueryHistoryEcgTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final long startTime;
    public final long endTime;
    public final boolean enable;

    public QueryHistoryEcgTask(HiHealthKitApi2 api, ICommonCallback callback, long startTime,
                               long endTime, boolean enable) {
        this.api = api;
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enable = enable;
    }

    @Override
    public final void run() {
        long mill = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "queryHistoryEcgData :mApiAidl is null");
                this.callback.onResult(1, "wear service is not ready");
                return;
            }
            TdLogUtil.i("WearAPI", "queryHistoryEcgData, kitWear is: " + this.api.kitWear);
            this.api.kitWear.queryHistoryEcgData(this.startTime, this.endTime, this.enable, (IBaseCommonCallback) new CallbackHolder(49, this.callback).wrapper);
            TdLogUtil.d("WearAPI", "queryHistoryEcgData cost time = " + (System.currentTimeMillis() - mill));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("queryHistoryEcgData Exception: ")));
            try {
                // getMessage() may return null, in which case the callback gets code 1 with a null
                // reason.
                this.callback.onResult(1, e.getMessage());
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "queryHistoryEcgData RemoteException");
            }
        }
    }
}
