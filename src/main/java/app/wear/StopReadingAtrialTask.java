/*
 * Runnable that, for one device, calls getRealTimeData with the fixed arguments 1 and 11 and the
 * forwarder for request code 29 around the caller's IRealTimeDataCallback. Failures are logged and
 * reported as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopReadingAtrialTask implements Runnable {
   public final String deviceId;
   public final IRealTimeDataCallback callback;
   public final HiHealthKitApi2 api;

   public StopReadingAtrialTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId) {
      this.api = api;
      this.callback = callback;
      this.deviceId = deviceId;
   }

   public final void run() {
      long callStart = System.currentTimeMillis();

      try {
         if (this.api.kitWear == null) {
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingAtrial:mApiAidl is null"});
            this.callback.onResult(1);
         } else {
            // Code 29 falls in the CallbackForwarder group, next to code 28 used by
            // StartReadingAtrialTask. The stub is cast to IBaseCommonCallback on the next line.
            CallbackWrapper wrapper = new CallbackWrapper(29, this.callback);
            this.api.kitWear.getRealTimeData(this.deviceId, 1, 11, (IBaseCommonCallback)wrapper.stub);
            long callEnd = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "stopReadingAtrial cost time = " + (callEnd - callStart));
         }
      } catch (Exception e) {
         TdLogUtil.e("WearAPI", new Object[]{"stopReadingAtrial Exception"});

         try {
            this.callback.onResult(1);
         } catch (RemoteException remoteException) {
            // A RemoteException from the failure report is only logged.
            TdLogUtil.e("WearAPI", new Object[]{"stopReadingAtrial, RemoteException"});
         }
      }

   }
}
