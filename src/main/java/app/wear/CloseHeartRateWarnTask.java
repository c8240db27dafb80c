/*
 * Runs one request, as a Runnable, to turn off a device's heart-rate warning report. It checks the
 * client callback first, then the service binding held by the api object. It then hands the
 * service a holder built from the callback, so the service's later answer is routed back to that
 * callback. Any failure during setup reaches the client as code 1.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class CloseHeartRateWarnTask
  implements Runnable
{
  public final HiHealthKitApi2 api;
  public final ICommonCallback callback;
  public final String deviceId;

  public CloseHeartRateWarnTask(HiHealthKitApi2 paramWearApiClient, ICommonCallback paramICommonCallback, String deviceId)
  {
    this.api = paramWearApiClient;
    this.callback = paramICommonCallback;
    this.deviceId = deviceId;
  }
  
  @Override
  public final void run()
  {
    long startTime = System.currentTimeMillis();
    // With no callback there is nobody to report to, so the task logs and stops before it touches
    // the service.
    if (this.callback == null) {
      TdLogUtil.e("WearAPI", new Object[] { "closeHearRateWarnReport callback is null" });
      return;
    }
    try
    {
      if (this.api.kitWear == null)
      {
        TdLogUtil.e("WearAPI", new Object[] { "closeHearRateWarnReport:mApiAidl is null" });
        this.callback.onResult(1, "KitWearService is null");
        return;
      }
      this.api.kitWear.closeHearRateWarnReport(this.deviceId, (IBaseCommonCallback)new CallbackHolder(53, this.callback).wrapper);
      // The time logged covers only sending the request, not the service's answer.
      TdLogUtil.d("WearAPI", "closeHearRateWarnReport cost time = " + (System.currentTimeMillis() - startTime));
    }
    catch (Exception localException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "closeHearRateWarnReport Exception" });
      try
      {
        this.callback.onResult(1, localException.getMessage());
      }
      catch (RemoteException localRemoteException)
      {
        TdLogUtil.e("WearAPI", new Object[] { "openHearRateWarnReport RemoteException" });
      }
    }
  }
}
