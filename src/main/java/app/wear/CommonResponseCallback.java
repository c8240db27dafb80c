package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * Turns a service response into calls on the caller's IRealTimeDataCallback, choosing by the
 * request type.
 */
public final class CommonResponseCallback
  implements IBaseCommonCallback
{
  public final CallbackHolder request;

  public CommonResponseCallback(CallbackHolder paramCallbackAdapter)
  {
    this.request = paramCallbackAdapter;
  }
  
  @Override
  public final void onResponse(int paramInt, String paramString)
  {
    TdLogUtil.w("WearAPI", new Object[] { "initCallback1 IBaseCommonCallback onResponse errorCode = " + paramInt + ", mType = " + this.request.type });
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback1 IBaseCommonCallback onResponse message = " + paramString + ", mType = " + this.request.type);
    try
    {
      // The cast assumes the adapter was built with an IRealTimeDataCallback; any other callback
      // type throws ClassCastException, which the RemoteException handler does not catch.
      IRealTimeDataCallback localIRealTimeDataCallback = (IRealTimeDataCallback)this.request.target;
      int i = this.request.type;
      // For these types the open/close result arrives as a marked message; everything else is data
      if ((i == 1) || (i == 3) || (i == 28) || (i == 30) || (i == 32) || (i == 33) || (i == 34) || (i == 36) || (i == 38) || (i == 44) || (i == 46) || (i == 50) || (i == 51))
      {
        if ("OPEN_OR_CLOSE_RESULT".equals(paramString))
        {
          localIRealTimeDataCallback.onResult(paramInt);
          TdLogUtil.i("WearAPI", "initCallback1 onResponse 11");
        }
        else
        {
          localIRealTimeDataCallback.onChange(paramInt, paramString);
          TdLogUtil.i("WearAPI", "initCallback1 onResponse 22");
        }
      }
      else if ((i == 5) || (i == 27))
      {
        localIRealTimeDataCallback.onChange(paramInt, paramString);
        TdLogUtil.i("WearAPI", "initCallback1 onResponse 33");
      }
      else
      {
        // All other types get only the code; the message is dropped.
        localIRealTimeDataCallback.onResult(paramInt);
        TdLogUtil.i("WearAPI", "initCallback1 onResponse 44");
      }
    }
    catch (RemoteException localRemoteException)
    {
      TdLogUtil.e("WearAPI", new Object[] { "initCallback1 onResponse 55", localRemoteException.getMessage() });
      localRemoteException.printStackTrace();
    }
  }
}
