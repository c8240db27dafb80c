/*
 * Relays a device reply back to the caller: onResponse logs the code, the message and the request
 * type held by the CallbackWrapper, then hands the code and message unchanged to the wrapper's
 * callback, used as an ICommonCallback.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class BaseCallbackForwarder implements IBaseCommonCallback {
    public final CallbackWrapper requestHolder;

    public BaseCallbackForwarder(CallbackWrapper callbackWrapper) {
        this.requestHolder = callbackWrapper;
    }

    @Override
    public final void onResponse(int code, String message) {
        TdLogUtil.w("WearAPI", "initCallback3 mBaseCommonCallback2 onResponse errorCode = " + code + ", mType = " + this.requestHolder.type);
        TdLogUtil.warning("02", 1, "WearAPI", "initCallback3 mDataReadCallback onResponse message = " + message + ", mType = " + this.requestHolder.type);
        // The wrapper must hold an ICommonCallback; any other callback type makes this cast throw
        // ClassCastException.
        ICommonCallback iCommonCallback = (ICommonCallback) this.requestHolder.callback;
        try {
            iCommonCallback.onResult(code, message);
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", "mBaseCommonCallback2", e.getMessage());
            e.printStackTrace();
        }
    }
}
