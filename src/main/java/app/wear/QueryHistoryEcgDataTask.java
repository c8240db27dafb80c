/*
 * Queries stored ECG records between two times from the wear service, optionally with details,
 * reporting to an ICommonCallback. The callback is wrapped in a CallbackWrapper with type 49, and
 * the stub cast to IBaseCommonCallback goes to api.kitWear.queryHistoryEcgData, which answers
 * later. Failures found here are reported with code 1 and a text: a fixed message when the service
 * is missing, or the exception's message when something throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * queryHistoryEcgData 任务
 */
public final class QueryHistoryEcgDataTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    /**
     * This field is the start of the query range and is sent to the service. It is unrelated to
     * the local timing variable in run.
     */
    public final long startTime;
    public final long endTime;
    public final boolean withDetails;

    public QueryHistoryEcgDataTask(HiHealthKitApi2 api,
                            ICommonCallback callback,
                            long startTime,
                            long endTime,
                            boolean withDetails) {
        this.api = api;
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.withDetails = withDetails;
    }

    @Override
    public final void run() {
        // The local start time is only the origin for the cost log; despite the similar name, it
        // is not the startTime field.
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "queryHistoryEcgData :mApiAidl is null");
                callback.onResult(1, "wear service is not ready");
                return;
            }
            TdLogUtil.i("WearAPI", "queryHistoryEcgData, kitWear is: " + api.kitWear);
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback)
                    new CallbackWrapper(49, callback).stub;
            api.kitWear.queryHistoryEcgData(startTime, endTime, withDetails, baseCommonCallback);
            TdLogUtil.d("WearAPI", "queryHistoryEcgData cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("queryHistoryEcgData Exception: ")));
            try {
                // The exception message reaches the caller and may be null, for example for an
                // exception built without a message.
                callback.onResult(1, e.getMessage());
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "queryHistoryEcgData RemoteException");
            }
        }
    }
}
