/*
 * Runnable that asks the wear service for the notification white list, wrapping the caller's
 * ICommonCallback in the forwarder for request code 22. It takes no input beyond the callback. A
 * missing service or any exception is reported as onResult(1, null), and on success the time up to
 * the call's return is logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class QueryNotificationWhiteListTask implements Runnable {
  public final ICommonCallback callback;
  public final HiHealthKitApi2 api;

  public QueryNotificationWhiteListTask(HiHealthKitApi2 api, ICommonCallback callback) {
    this.api = api;
    this.callback = callback;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "queryNotificationWhiteList:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        CallbackWrapper wrapper = new CallbackWrapper(22, this.callback);
        this.api.kitWear.queryNotificationWhiteList((IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "queryNotificationWhiteList cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      StringBuilder messageBuilder = new StringBuilder("queryNotificationWhiteList Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      // A RemoteException from reporting the failure is only logged, so run never rethrows it.
      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "queryNotificationWhiteList RemoteException" });
      }
    }

  }
}
