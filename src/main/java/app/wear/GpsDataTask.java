/*
 * Runnable that requests GPS data from kitWear.getGpsData for gpsType between startTime and
 * endTime. The reply callback it passes is the stub of a CallbackWrapper built from code 40 and
 * the caller's ICommonCallback. A null kitWear or any exception from the call makes the task
 * answer the caller itself with onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 获取户外运动数据
public final class GpsDataTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final int gpsType;
    public final long startTime;
    public final long endTime;

    public GpsDataTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, int gpsType, long startTime, long endTime) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.gpsType = gpsType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getGpsData:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            CallbackWrapper callbackWrapper = new CallbackWrapper(40, this.callback);
            // The time range is passed as given with no order check here, so a startTime after
            // endTime reaches kitWear unchanged.
            this.api.kitWear.getGpsData(this.gpsType, this.startTime, this.endTime, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("getGpsData cost time = ");
            // The logged cost is only the time spent in this method up to the return of
            // getGpsData.
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("getGpsData Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", "getGpsData RemoteException");
            }
        }
    }
}
