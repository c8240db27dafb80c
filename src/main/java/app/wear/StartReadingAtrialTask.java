/*
 * Runnable that starts reading data of the given dataType from one device through getRealTimeData.
 * The caller's IRealTimeDataCallback is wrapped in the forwarder for request code 28. A missing
 * service or any exception results in onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartReadingAtrialTask implements Runnable {
   public final int dataType;
   public final IRealTimeDataCallback callback;
   public final String deviceId;
   public final HiHealthKitApi2 api;

   public StartReadingAtrialTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId, int dataType) {
      this.api = api;
      this.callback = callback;
      this.deviceId = deviceId;
      this.dataType = dataType;
   }

   public final void run() {
      long callStart = System.currentTimeMillis();

      try {
         if (this.api.kitWear == null) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial:mApiAidl is null"});
            this.callback.onResult(1);
         } else {
            CallbackWrapper wrapper = new CallbackWrapper(28, this.callback);
            // The second argument is the fixed value 1, and dataType is passed through. The
            // wrapper code 28 is separate and only selects the forwarder. StopReadingAtrialTask
            // makes this same call with 11 in place of dataType.
            this.api.kitWear.getRealTimeData(this.deviceId, 1, this.dataType, (IBaseCommonCallback)wrapper.stub);
            long callEnd = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "startReadingAtrial cost time = " + (callEnd - callStart));
         }
      } catch (Exception e) {
         TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial Exception"});

         try {
            this.callback.onResult(1);
         } catch (RemoteException remoteException) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingAtrial, RemoteException"});
         }
      }

   }
}
