/*
 * Issues one GPS data request to the wear service held by a HiHealthKitApi2, passing the type and
 * time range plus a CallbackHolder wrapper around the caller's callback. If the service handle is
 * null or the call throws, the caller receives onResult(1, null) directly.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class GetGpsDataTask implements Runnable {
    public final ICommonCallback callback;
    public final HiHealthKitApi2 api;
    public final long endTime;
    public final long startTime;
    public final int type;

    public GetGpsDataTask(HiHealthKitApi2 api, ICommonCallback callback, int type, long from, long to) {
        this.api = api;
        this.callback = callback;
        this.type = type;
        this.startTime = from;
        this.endTime = to;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // kitWear is read when the task runs, not when it is built, so a task queued before
            // the service handle is set answers with code 1.
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getGpsData:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            this.api.kitWear.getGpsData(this.type, this.startTime, this.endTime, (IBaseCommonCallback) new CallbackHolder(40, this.callback).wrapper);
            TdLogUtil.d("WearAPI", "getGpsData cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            // This also catches a RemoteException from onResult in the null branch above, so the
            // callback can then be invoked a second time.
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("getGpsData Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "getGpsData RemoteException");
            }
        }
    }
}
