/*
 * Adapts the service's listener interface to a client P2P listener stored in the holder target.
 * Change notices become onNotify and results become onResult, each carrying the code and the
 * message. It matches ActiveListenerCallback in shape, but it keeps the message on results as
 * well.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class P2PListenerCallback
  implements IActiveListenerCallback
{
  public final CallbackHolder request;

  public P2PListenerCallback(CallbackHolder request)
  {
    this.request = request;
  }
  
  @Override
  public final void onChanged(int errorCode, String message)
  {
    // The cast sits outside the try, so a mismatched target raises ClassCastException to the
    // service side instead of being logged.
    IP2PListener localIP2PListener = (IP2PListener)this.request.target;
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback5 mBaseCallback4 onChanged errorCode = " + errorCode + ", msg = " + message);
    try
    {
      localIP2PListener.onNotify(errorCode, message);
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "mBaseCallback4 onNotify", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
  
  @Override
  public final void onResult(int errorCode, String message)
  {
    IP2PListener localIP2PListener = (IP2PListener)this.request.target;
    TdLogUtil.w("WearAPI", new Object[] { "initCallback5 mBaseCallback4 onResult errorCode = " + errorCode + ", msg = " + message });
    try
    {
      localIP2PListener.onResult(errorCode, message);
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "mBaseCallback4 onResult", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
}
