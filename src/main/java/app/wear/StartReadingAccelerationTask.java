/*
 * Runnable that starts acceleration reading on one device at the given rate and range, passing the
 * caller's IRealTimeDataCallback inside the forwarder for request code 36. The failure paths call
 * the single-argument onResult(1). Rate and range go to the service without any check here.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StartReadingAccelerationTask implements Runnable {
   public final int rate;
   public final int range;
   public final IRealTimeDataCallback callback;
   public final String deviceId;
   public final HiHealthKitApi2 api;

   public StartReadingAccelerationTask(HiHealthKitApi2 api, IRealTimeDataCallback callback, String deviceId, int rate, int range) {
      this.api = api;
      this.callback = callback;
      this.deviceId = deviceId;
      this.rate = rate;
      this.range = range;
   }

   public final void run() {
      long callStart = System.currentTimeMillis();

      try {
         if (this.api.kitWear == null) {
            TdLogUtil.e("WearAPI", new Object[]{"startReadingAcceleration:mApiAidl is null"});
            this.callback.onResult(1);
         } else {
            // Code 36 lands in the CallbackForwarder group of CallbackWrapper. The stub is still
            // cast to IBaseCommonCallback, so that forwarder type has to implement it, or the cast
            // throws into the catch.
            CallbackWrapper wrapper = new CallbackWrapper(36, this.callback);
            this.api.kitWear.startReadingAcceleration(this.deviceId, this.rate, this.range, (IBaseCommonCallback)wrapper.stub);
            long callEnd = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "startReadingAcceleration cost time = " + (callEnd - callStart));
         }
      } catch (Exception e) {
         TdLogUtil.e("WearAPI", new Object[]{"startReadingAcceleration Exception"});

         try {
            this.callback.onResult(1);
         } catch (RemoteException remoteException) {
            TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
         }
      }

   }
}
