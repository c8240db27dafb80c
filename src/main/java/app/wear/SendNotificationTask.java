/*
 * Runnable that passes a notification Bundle to the wear service for delivery to the device, with
 * the caller's ICommonCallback wrapped in the forwarder for request code 15. The Bundle is handed
 * over as given. A missing service or any exception ends in onResult(1, null) after a log line.
 */
package app.wear;

import android.os.Bundle;
import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SendNotificationTask implements Runnable {
  public final Bundle notification;
  public final ICommonCallback callback;
  public final HiHealthKitApi2 api;

  public SendNotificationTask(HiHealthKitApi2 api, ICommonCallback callback, Bundle notification) {
    this.api = api;
    this.callback = callback;
    this.notification = notification;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "sendNotificationToDevice:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        // Code 15 selects BaseCallbackForwarder, which the next line casts to IBaseCommonCallback.
        // A failed cast would throw a ClassCastException into the catch below.
        CallbackWrapper wrapper = new CallbackWrapper(15, this.callback);
        this.api.kitWear.sendNotificationToDevice(this.notification, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "sendNotificationToDevice cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      StringBuilder messageBuilder = new StringBuilder("sendNotificationToDevice Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "sendNotificationToDevice RemoteException" });
      }
    }

  }
}
