/*
 * Runnable that queries core sleep results between startTime and endTime for a sleep type, paged
 * by pageSize, through the wear service. Results come back through a forwarder built for request
 * code 16 around the caller's ICommonCallback. When the service is absent or a call throws, the
 * callback gets onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class QueryCoreSleepResultTask implements Runnable {
  public final int sleepType;
  public final long startTime;
  public final long endTime;
  public final ICommonCallback callback;
  public final HiHealthKitApi2 api;
  public final int pageSize;

  /**
   * Callers must pass a non-null callback, because both failure paths in run call onResult on it
   * without a null check.
   */
  public QueryCoreSleepResultTask(HiHealthKitApi2 api, ICommonCallback callback, long startTime, long endTime, int sleepType, int pageSize) {
    this.api = api;
    this.callback = callback;
    this.startTime = startTime;
    this.endTime = endTime;
    this.sleepType = sleepType;
    this.pageSize = pageSize;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "execQueryCoreSleepResult:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        TdLogUtil.i("WearAPI", "execQueryCoreSleepResult, kitWear is: " + this.api.kitWear);
        CallbackWrapper wrapper = new CallbackWrapper(16, this.callback);
        this.api.kitWear
                .execQueryCoreSleepResult(startTime, endTime, sleepType, pageSize, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "execQueryCoreSleepResult cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The logged text is this prefix plus the exception message. A message of timeout gives
      // "execQueryCoreSleepResult Exception: timeout".
      StringBuilder messageBuilder = new StringBuilder("execQueryCoreSleepResult Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "execQueryCoreSleepResult RemoteException" });
      }
    }

  }
}
