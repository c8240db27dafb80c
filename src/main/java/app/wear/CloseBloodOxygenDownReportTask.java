/*
 * Runnable that asks the wear service to close blood oxygen down reporting for one device. It
 * passes a forwarder built for request code 56 so that the result reaches the caller's
 * ICommonCallback. After the callback check, every failure path reports code 1 with a message.
 * With a null callback it only logs and calls nothing.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class CloseBloodOxygenDownReportTask implements Runnable {
  public final ICommonCallback callback;
  public final String deviceId;
  public final HiHealthKitApi2 api;

  public CloseBloodOxygenDownReportTask(HiHealthKitApi2 api, ICommonCallback callback, String deviceId) {
    this.api = api;
    this.callback = callback;
    this.deviceId = deviceId;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();
    if (this.callback == null) {
      TdLogUtil.e("WearAPI", new Object[] { "closeBloodOxygenDownReport callback is null" });
    } else {
      try {
        // kitWear is read when the task runs, so its value at that moment decides which path is
        // taken.
        if (this.api.kitWear == null) {
          TdLogUtil.e("WearAPI", new Object[] { "closeBloodOxygenDownReport:mApiAidl is null" });
          this.callback.onResult(1, "KitWearService is null");
        } else {
          // Code 56 maps to BaseCallbackForwarder. The cast on the next line needs the stub to be
          // an IBaseCommonCallback, or a ClassCastException falls into the catch block.
          CallbackWrapper wrapper = new CallbackWrapper(56, this.callback);
          this.api.kitWear.closeBloodOxygenDownReport(this.deviceId, (IBaseCommonCallback)wrapper.stub);
          // The logged cost spans only until the service call returns.
          long callEnd = System.currentTimeMillis();
          TdLogUtil.d("WearAPI", "closeBloodOxygenDownReport cost time = " + (callEnd - callStart));
        }
      } catch (Exception e) {
        TdLogUtil.e("WearAPI", new Object[] { "closeBloodOxygenDownReport Exception" });

        try {
          this.callback.onResult(1, e.getMessage());
        } catch (RemoteException remoteException) {
          TdLogUtil.e("WearAPI", new Object[] { "closeBloodOxygenDownReport RemoteException" });
        }
      }

    }
  }
}
