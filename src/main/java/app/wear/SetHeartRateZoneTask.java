/*
 * Runs one request that sends a heart-rate zone configuration to the device. The client's kit data
 * is first converted into a fresh wear data object. Only if that conversion reports success is the
 * object sent to the service, with a holder around the client callback to carry the reply. A
 * missing binding, a failed conversion or a thrown exception each end with code 1 and a null
 * message to the client.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiHealthWearData;
import com.altania.wear.IBaseCommonCallback;

public final class SetHeartRateZoneTask
  implements Runnable
{
  public final HiHealthKitApi2 api;
  public final ICommonCallback callback;
  public final HiHealthKitData zoneConfig;

  public SetHeartRateZoneTask(HiHealthKitApi2 paramWearApiClient, ICommonCallback paramICommonCallback, HiHealthKitData zoneConfig)
  {
    this.api = paramWearApiClient;
    this.callback = paramICommonCallback;
    this.zoneConfig = zoneConfig;
  }
  
  @Override
  public final void run()
  {
    long startTime = System.currentTimeMillis();
    try
    {
      if (this.api.kitWear == null)
      {
        TdLogUtil.e("WearAPI", new Object[] { "setHeartRateZoneConfig:mApiAidl is null" });
        this.callback.onResult(1, null);
        return;
      }
      HiHealthWearData localHiHealthWearData = new HiHealthWearData();
      // The conversion fills the new object in place. When it returns false the request stops
      // here, and the service is never called.
      if (!HiHealthKitApi2.convertToHeartRateZoneData(this.api, this.zoneConfig, localHiHealthWearData))
      {
        this.callback.onResult(1, null);
        return;
      }
      this.api.kitWear.setHeartRateZoneConfig(localHiHealthWearData, (IBaseCommonCallback)new CallbackHolder(14, this.callback).wrapper);
      TdLogUtil.d("WearAPI", "setHeartRateZoneConfig cost time = " + (System.currentTimeMillis() - startTime));
    }
    catch (Exception localException)
    {
      TdLogUtil.e("WearAPI", new Object[] { ExceptionFormatter.appendExceptionMessage(localException, new StringBuilder("setHeartRateZoneConfig Exception: ")) });
      try
      {
        this.callback.onResult(1, null);
      }
      catch (RemoteException localRemoteException)
      {
        TdLogUtil.e("WearAPI", new Object[] { "setHeartRateZoneConfig RemoteException" });
      }
    }
  }
}
