/*
 * Runnable that sends a message string to an address through the wear service, wrapping the
 * caller's ICommonCallback in the forwarder for request code 58. Before the call it logs the
 * current thread's id and name, which shows which thread ran the task. Failures are reported as
 * onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SendP2PMsgTask implements Runnable {
  public final ICommonCallback callback;
  public final String address;
  public final String message;
  public final HiHealthKitApi2 api;

  public SendP2PMsgTask(HiHealthKitApi2 api, ICommonCallback callback, String address, String message) {
    this.api = api;
    this.callback = callback;
    this.address = address;
    this.message = message;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "sendP2PMsg:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
        // Code 58 is the last code in the BaseCallbackForwarder group of CallbackWrapper, so the
        // stub cast to IBaseCommonCallback below matches it.
        CallbackWrapper wrapper = new CallbackWrapper(58, this.callback);
        this.api.kitWear.sendP2PMsg(this.address, this.message, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "sendP2PMsg cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      // The log is the prefix plus e.getMessage(). A null message appears as the text null.
      StringBuilder messageBuilder = new StringBuilder("sendP2PMsg Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "sendP2PMsg RemoteException" });
      }
    }

  }
}
