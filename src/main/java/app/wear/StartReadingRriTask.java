/*
 * Runnable that starts RRI reading on one device through getRealTimeData with the fixed arguments
 * 1 and 3. It wraps the caller's IRealTimeDataCallback in the forwarder for request code 3. A
 * missing service or any exception results in onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartReadingRriTask implements Runnable {
  public final String deviceId;
  public final IRealTimeDataCallback callback;
  public final HiHealthKitApi2 api;

  public StartReadingRriTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
    this.api = api;
    this.callback = callback;
    this.deviceId = deviceId;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "startReadingRRI:mApiAidl is null" });
        this.callback.onResult(1);
      } else {
        CallbackWrapper wrapper = new CallbackWrapper(3, this.callback);
        // Unlike StartReadingAtrialTask, the data type here is fixed at 3 and does not come from a
        // field. It equals the wrapper code only by value.
        this.api.kitWear.getRealTimeData(this.deviceId, 1, 3, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "startReadingRRI cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      TdLogUtil.e("WearAPI", new Object[] { "startReadingRRI Exception" });

      try {
        this.callback.onResult(1);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "RemoteException" });
      }
    }

  }
}
