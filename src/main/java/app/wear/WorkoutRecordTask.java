/*
 * Runnable that requests workout records between startTime and endTime from
 * kitWear.getWorkoutRecord. The reply callback it passes is the stub of a CallbackWrapper built
 * from code 17 and the caller's ICommonCallback. If kitWear is null or the call throws, the caller
 * gets onResult(1, null) at once.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 获取运动记录的接口
public final class WorkoutRecordTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final long startTime;
    public final long endTime;

    public WorkoutRecordTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, long startTime, long endTime) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.startTime = startTime;
        this.endTime = endTime;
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
            CallbackWrapper callbackWrapper = new CallbackWrapper(17, this.callback);
            // The range goes through unchanged. For example, startTime 1000 and endTime 500 reach
            // kitWear in that order with no check here.
            this.api.kitWear.getWorkoutRecord(this.startTime, this.endTime, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("getWorkoutRecord cost time = ");
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception e) {
            // The exception message is added to the log before failure code 1 is sent. A
            // RemoteException from that send is only logged.
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("getWorkoutRecord Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", "getWorkoutRecord RemoteException");
            }
        }
    }
}
