/*
 * Runnable that sends a paged core-sleep query over a time range to the wear service and routes
 * the answer to an ICommonCallback. run() wraps the callback in a CallbackHolder of type 16, which
 * yields a CommonResponseCallback. It then passes that wrapper to execQueryCoreSleepResult with
 * the stored range and page values. A missing service or any exception is reported as onResult(1,
 * null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * 查询核心睡眠Api 任务类
 */
public final class CoreSleepQueryTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    /**
     * The range and page values are passed to the service as given; this class does not check
     * their order or sign.
     */
    public final long endTime;
    public final int pageIndex;
    public final int pageSize;
    public final long startTime;

    public CoreSleepQueryTask(HiHealthKitApi2 apiClient, ICommonCallback iCommonCallback, long startTime, long endTime, int pageIndex, int pageSize) {
        this.api = apiClient;
        this.callback = iCommonCallback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        // This local startTime, and the local endTime below, shadow the fields. The query reads
        // this.startTime and this.endTime, so the locals only time the call.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"execQueryCoreSleepResult:mApiAidl is null"});
                // If this onResult throws RemoteException, the catch below runs and calls
                // onResult(1, null) once more.
                this.callback.onResult(1, null);
                return;
            }
            TdLogUtil.i("WearAPI", "execQueryCoreSleepResult, kitWear is: " + this.api.kitWear);
            CallbackHolder callbackHolder = new CallbackHolder(16, this.callback);
            this.api.kitWear.execQueryCoreSleepResult(this.startTime, this.endTime, this.pageIndex, this.pageSize, (IBaseCommonCallback) callbackHolder.wrapper);
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "execQueryCoreSleepResult cost time = " + (endTime - startTime));
        } catch (Exception e) {
            // The stack trace goes to standard error in addition to the log line below.
            e.printStackTrace();
            TdLogUtil.e("WearAPI", new Object[]{ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("execQueryCoreSleepResult Exception: "))});
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"execQueryCoreSleepResult RemoteException"});
            }
        }
    }
}
