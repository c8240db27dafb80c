/*
 * Runs one request that switches continuous heart-rate measurement on the device. It passes the
 * enable value unchanged to the service, together with a holder that wraps the client callback so
 * the service's reply reaches it. If the binding is missing or the call throws, the client gets
 * code 1 with a null message.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SetContinueHeartRateTask
  implements Runnable
{
  public final HiHealthKitApi2 api;
  public final ICommonCallback callback;
  /**
   * Passed on as given; nothing here limits it to particular values.
   */
  public final int enable;

  public SetContinueHeartRateTask(HiHealthKitApi2 paramWearApiClient, ICommonCallback paramICommonCallback, int enable)
  {
    this.api = paramWearApiClient;
    this.callback = paramICommonCallback;
    this.enable = enable;
  }
  
  @Override
  public final void run()
  {
    long startTime = System.currentTimeMillis();
    try
    {
      if (this.api.kitWear == null)
      {
        TdLogUtil.e("WearAPI", new Object[] { "setContinueMeasureHeartRateEnable:mApiAidl is null" });
        this.callback.onResult(1, null);
        return;
      }
      this.api.kitWear.setContinueMeasureHeartRateEnable(this.enable, (IBaseCommonCallback)new CallbackHolder(12, this.callback).wrapper);
      // Measures only how long sending took; the reply comes later through the holder.
      TdLogUtil.d("WearAPI", "setContinueMeasureHeartRateEnable cost time = " + (System.currentTimeMillis() - startTime));
    }
    catch (Exception localException)
    {
      TdLogUtil.e("WearAPI", new Object[] { ExceptionFormatter.appendExceptionMessage(localException, new StringBuilder("setContinueMeasureHeartRateEnable Exception: ")) });
      try
      {
        this.callback.onResult(1, null);
      }
      catch (RemoteException localRemoteException)
      {
        TdLogUtil.e("WearAPI", new Object[] { "setContinueMeasureHeartRateEnable RemoteException" });
      }
    }
  }
}
