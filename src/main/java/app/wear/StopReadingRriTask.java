/*
 * Runnable that, for one device, calls stopRealTimeEcgData with a fixed 49 and the caller's
 * IRealTimeDataCallback wrapped in the forwarder for request code 4. A missing service or any
 * exception is logged and reported as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopReadingRriTask implements Runnable {
  public final String deviceId;
  public final IRealTimeDataCallback callback;
  public final HiHealthKitApi2 api;

  public StopReadingRriTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
    this.api = api;
    this.callback = callback;
    this.deviceId = deviceId;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "stopReadingRRI:mApiAidl is null" });
        this.callback.onResult(1);
      } else {
        // Code 4 selects CallbackForwarder, the same type StartReadingRriTask gets with code 3.
        CallbackWrapper wrapper = new CallbackWrapper(4, this.callback);
        this.api.kitWear.stopRealTimeEcgData(this.deviceId, 49, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "stopReadingRRI cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      // Only fixed text is logged here. The exception's message is left out, unlike in the
      // ICommonCallback tasks.
      TdLogUtil.e("WearAPI", new Object[] { "stopReadingRRI Exception" });

      try {
        this.callback.onResult(1);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "RemoteException" });
      }
    }

  }
}
