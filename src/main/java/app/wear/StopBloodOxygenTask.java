/*
 * Runs one real-time data request for a device through the service's getRealTimeData, using fixed
 * argument values and a holder around the client's real-time callback to carry the reply. A
 * missing binding or a thrown exception is reported to the client as onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class StopBloodOxygenTask
  implements Runnable
{
  public final HiHealthKitApi2 api;
  public final IRealTimeDataCallback callback;
  public final String deviceId;

  public StopBloodOxygenTask(HiHealthKitApi2 paramWearApiClient, IRealTimeDataCallback paramIRealTimeDataCallback, String deviceId)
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
        TdLogUtil.e("WearAPI", new Object[] { "stopReadingBloodOxygen:mApiAidl is null" });
        this.callback.onResult(1);
        return;
      }
      // The device id is passed on unchecked, and the two fixed integers and holder type 35 are
      // handed on as they stand.
      this.api.kitWear.getRealTimeData(this.deviceId, 1, 21, (IBaseCommonCallback)new CallbackHolder(35, this.callback).wrapper);
      TdLogUtil.d("WearAPI", "stopReadingBloodOxygen cost time = " + (System.currentTimeMillis() - startTime));
    }
    catch (Exception localException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "stopReadingBloodOxygen Exception" });
      try
      {
        this.callback.onResult(1);
      }
      catch (RemoteException localRemoteException)
      {
        TdLogUtil.e("WearAPI", new Object[] { "RemoteException" });
      }
    }
  }
}
