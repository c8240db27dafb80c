/*
 * Runs one request asking the service to stop barometric pressure reading for a device,
 * registering a holder around the client's real-time callback so the reply is routed to it. If the
 * binding is missing or the call throws, the client gets onResult(1). Because the real-time
 * callback takes only a code, no message travels with the failure.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopBarometricPressureTask
  implements Runnable
{
  public final HiHealthKitApi2 api;
  public final IRealTimeDataCallback callback;
  public final String deviceId;

  public StopBarometricPressureTask(HiHealthKitApi2 paramWearApiClient, IRealTimeDataCallback paramIRealTimeDataCallback, String deviceId)
  {
    this.api = paramWearApiClient;
    this.callback = paramIRealTimeDataCallback;
    this.deviceId = deviceId;
  }
  
  @Override
  public final void run()
  {
    long startTime = System.currentTimeMillis();
    try
    {
      if (this.api.kitWear == null)
      {
        TdLogUtil.e("WearAPI", new Object[] { "stopReadingBarometricPressure:mApiAidl is null" });
        this.callback.onResult(1);
        return;
      }
      this.api.kitWear.stopReadingBarometricPressure(this.deviceId, (IBaseCommonCallback)new CallbackHolder(31, this.callback).wrapper);
      TdLogUtil.d("WearAPI", "stopReadingBarometricPressure cost time = " + (System.currentTimeMillis() - startTime));
    }
    catch (Exception localException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "stopReadingBarometricPressure Exception" });
      try
      {
        // Any exception, including a runtime one from the service call, ends here with the same
        // code 1.
        this.callback.onResult(1);
      }
      catch (RemoteException localRemoteException)
      {
        TdLogUtil.e("WearAPI", new Object[] { "RemoteException" });
      }
    }
  }
}
