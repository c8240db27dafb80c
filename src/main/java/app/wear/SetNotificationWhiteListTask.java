/*
 * Runnable that sends a white list string to the wear service, with the caller's ICommonCallback
 * wrapped in the forwarder for request code 21. The string is passed as given. A missing service
 * or any exception is logged and reported as onResult(1, null), and on success the time up to the
 * call's return is logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SetNotificationWhiteListTask implements Runnable {
  public final String whiteList;
  public final ICommonCallback callback;
  public final HiHealthKitApi2 api;

  public SetNotificationWhiteListTask(HiHealthKitApi2 api, ICommonCallback callback, String whiteList) {
    this.api = api;
    this.callback = callback;
    this.whiteList = whiteList;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "setNotificationWhiteList:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        // Code 21 maps to BaseCallbackForwarder, which matches the IBaseCommonCallback cast on the
        // next line.
        CallbackWrapper wrapper = new CallbackWrapper(21, this.callback);
        this.api.kitWear.setNotificationWhiteList(this.whiteList, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "setNotificationWhiteList cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      StringBuilder messageBuilder = new StringBuilder("setNotificationWhiteList Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "setNotificationWhiteList RemoteException" });
      }
    }

  }
}
