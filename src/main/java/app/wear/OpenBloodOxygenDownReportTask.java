/*
 * Runnable that asks the wear service to open blood oxygen down reporting for one device. It
 * passes a forwarder chosen by request code 55 so that reported data reaches the caller's
 * IRealTimeDataCallback. A null callback stops the task after a log line, and every other failure
 * reports onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class OpenBloodOxygenDownReportTask implements Runnable {
  public final IRealTimeDataCallback callback;
  public final String deviceId;
  public final HiHealthKitApi2 api;

  public OpenBloodOxygenDownReportTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
    this.api = api;
    this.callback = callback;
    this.deviceId = deviceId;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();
    if (this.callback == null) {
      TdLogUtil.e("WearAPI", new Object[] { "openBloodOxygenDownReport callback is null" });
    } else {
      try {
        if (this.api.kitWear == null) {
          TdLogUtil.e("WearAPI", new Object[] { "openBloodOxygenDownReport:mApiAidl is null" });
          this.callback.onResult(1);
        } else {
          // Code 55 is one of two codes that yield an ActiveCallbackForwarder, which the next line
          // casts to IActiveListenerCallback. A mismatch would throw a ClassCastException into the
          // catch below.
          CallbackWrapper wrapper = new CallbackWrapper(55, this.callback);
          this.api.kitWear.openBloodOxygenDownReport(this.deviceId,
                  (IActiveListenerCallback)wrapper.stub);
          long callEnd = System.currentTimeMillis();
          TdLogUtil.d("WearAPI", "openBloodOxygenDownReport cost time = " + (callEnd - callStart));
        }
      } catch (Exception e) {
        TdLogUtil.e("WearAPI", new Object[] { "openBloodOxygenDownReport Exception" });

        try {
          this.callback.onResult(1);
        } catch (RemoteException remoteException) {
          TdLogUtil.e("WearAPI", new Object[] { "openBloodOxygenDownReport RemoteException" });
        }
      }

    }
  }
}
