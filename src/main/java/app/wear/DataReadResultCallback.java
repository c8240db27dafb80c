/*
 * Relays a data-read result from the service to the client's read listener stored in the holder,
 * keeping the data, error code and result type as received. The full data text is also written to
 * the log.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IDataReadResultInterface;

public final class DataReadResultCallback
  implements IDataReadResultInterface
{
  public final CallbackHolder request;

  public DataReadResultCallback(CallbackHolder request)
  {
    this.request = request;
  }
  
  @Override
  public final void onResult(String data, int errorCode, int resultType)
  {
    TdLogUtil.w("WearAPI", new Object[] { "initCallback2 mDataReadCallback onResponse errorCode = " + errorCode + ", mType = " + this.request.type + ", resultType" + " = " + resultType });
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback2 mDataReadCallback onResponse data = " + data + ", mType = " + this.request.type);
    IDataReadResultListener localIDataReadResultListener = (IDataReadResultListener)this.request.target;
    try
    {
      localIDataReadResultListener.onResult(data, errorCode, resultType);
    }
    catch (RemoteException localRemoteException)
    {
      // A failed delivery is only printed, not logged through TdLogUtil as in the other callbacks,
      // and the service is not told.
      localRemoteException.printStackTrace();
    }
  }
}
