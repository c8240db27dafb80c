/*
 * Forwards the service's common response to the client's common callback stored in the holder,
 * passing the code and the message unchanged. A RemoteException from the client is logged and not
 * passed back.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class CommonResultCallback
  implements IBaseCommonCallback
{
  public final CallbackHolder request;

  public CommonResultCallback(CallbackHolder request)
  {
    this.request = request;
  }
  
  @Override
  public final void onResponse(int errorCode, String message)
  {
    TdLogUtil.w("WearAPI", new Object[] { "initCallback3 mBaseCommonCallback2 onResponse errorCode = " + errorCode + ", mType = " + this.request.type });
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback3 mDataReadCallback onResponse message = " + message + ", mType = " + this.request.type);
    // The cast is outside the try, so a target of another type throws ClassCastException out of
    // onResponse.
    ICommonCallback localICommonCallback = (ICommonCallback)this.request.target;
    try
    {
      localICommonCallback.onResult(errorCode, message);
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "mBaseCommonCallback2", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
}
