/*
 * Runnable that starts ECG data from one device via startRealTimeEcgData. It passes the realTime
 * flag, a fixed 48, and the caller's IRealTimeDataCallback wrapped in the forwarder for request
 * code 50. Failures are logged and reported as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartReadingEcgDataTask implements Runnable {
  public final boolean realTime;
  public final IRealTimeDataCallback callback;
  public final String deviceId;
  public final HiHealthKitApi2 api;

  public StartReadingEcgDataTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId, boolean realTime) {
    this.api = api;
    this.callback = callback;
    this.deviceId = deviceId;
    this.realTime = realTime;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "startReadingEcgData:mApiAidl is null" });
        this.callback.onResult(1);
      } else {
        // Code 50 selects CallbackForwarder. StopReadingRriTask calls stopRealTimeEcgData with 49,
        // not this task's 48.
        CallbackWrapper wrapper = new CallbackWrapper(50, this.callback);
        this.api.kitWear.startRealTimeEcgData(this.deviceId, this.realTime, 48, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "startReadingEcgData cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      TdLogUtil.e("WearAPI", new Object[] { "startReadingEcgData Exception" });

      try {
        this.callback.onResult(1);
      } catch (RemoteException remoteException) {
        // A RemoteException raised while reporting the failure is swallowed after a log line.
        TdLogUtil.e("WearAPI", new Object[] { "RemoteException" });
      }
    }

  }
}
