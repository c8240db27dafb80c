/*
 * Receives the service's single response and uses the request type stored in the holder to choose
 * what the client's real-time callback gets: a result code or a data change. Types in the first
 * group use a marker message to tell a start or stop outcome apart from streamed data. Types 5 and
 * 27 always stream, and every other type only reports a result.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class CommonResponseCallback
  implements IBaseCommonCallback
{
  public final CallbackHolder request;

  public CommonResponseCallback(CallbackHolder request)
  {
    this.request = request;
  }
  
  @Override
  public final void onResponse(int errorCode, String message)
  {
    TdLogUtil.w("WearAPI", new Object[] { "initCallback1 IBaseCommonCallback onResponse errorCode = " + errorCode + ", mType = " + this.request.type });
    TdLogUtil.warning("02", 1, "WearAPI", "initCallback1 IBaseCommonCallback onResponse message = " + message + ", mType = " + this.request.type);
    try
    {
      IRealTimeDataCallback localIRealTimeDataCallback = (IRealTimeDataCallback)this.request.target;
      int type = this.request.type;
      // For these types the open/close result arrives as a marked message; everything else is data
      if ((type == 1) || (type == 3) || (type == 28) || (type == 30) || (type == 32) || (type == 33) || (type == 34) || (type == 36) || (type == 38) || (type == 44) || (type == 46) || (type == 50) || (type == 51))
      {
        // For example, type 1 with message OPEN_OR_CLOSE_RESULT gives onResult(errorCode), and
        // type 1 with any other text gives onChange(errorCode, text). A null message also goes to
        // onChange, because equals is called on the constant.
        if ("OPEN_OR_CLOSE_RESULT".equals(message))
        {
          localIRealTimeDataCallback.onResult(errorCode);
          TdLogUtil.i("WearAPI", "initCallback1 onResponse 11");
        }
        else
        {
          localIRealTimeDataCallback.onChange(errorCode, message);
          TdLogUtil.i("WearAPI", "initCallback1 onResponse 22");
        }
      }
      else if ((type == 5) || (type == 27))
      {
        localIRealTimeDataCallback.onChange(errorCode, message);
        TdLogUtil.i("WearAPI", "initCallback1 onResponse 33");
      }
      else
      {
        // For all other types the message is dropped and only the code reaches the client.
        localIRealTimeDataCallback.onResult(errorCode);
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
