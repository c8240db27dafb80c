/*
 * Adapts the wear service's listener interface to a client real-time data callback stored in the
 * request's target. Change notices are passed on with both the code and the message, while results
 * carry the code alone. Delivery failures are logged and dropped, so the service never learns that
 * a client call failed.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class ActiveListenerCallback
  implements IActiveListenerCallback
{
  public final CallbackHolder request;

  public ActiveListenerCallback(CallbackHolder request)
  {
    this.request = request;
  }
  
  @Override
  public final void onChanged(int errorCode, String message)
  {
    // The cast is outside the try, so a holder built around another callback type throws
    // ClassCastException straight to the caller.
    IRealTimeDataCallback localIRealTimeDataCallback = (IRealTimeDataCallback)this.request.target;
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback4 mBaseCallback3 onChanged errorCode = " + errorCode + ", msg = " + message);
    try
    {
      localIRealTimeDataCallback.onChange(errorCode, message);
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "mBaseCallback3 onChange", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
  
  @Override
  public final void onResult(int errorCode, String message)
  {
    IRealTimeDataCallback localIRealTimeDataCallback = (IRealTimeDataCallback)this.request.target;
    TdLogUtil.w("WearAPI", new Object[] { "initCallback4 mBaseCallback3 onResponse errorCode = " + errorCode + ", msg = " + message });
    try
    {
      // The message appears only in the log above; the client callback receives just the code.
      localIRealTimeDataCallback.onResult(errorCode);
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "mBaseCallback3 onResult", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
}
