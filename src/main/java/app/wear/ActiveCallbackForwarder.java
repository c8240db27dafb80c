/*
 * Relays events from the wear service's active-listener interface to a real-time data callback
 * held in a CallbackWrapper, logging each event before passing it on. Each method reads and casts
 * callbackHolder.callback on every call, so the wrapper must hold an IRealTimeDataCallback by the
 * time an event arrives. A RemoteException from the receiving side is logged and swallowed, never
 * rethrown.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

// ActiveCallbackForwarder: implements IActiveListenerCallback and forwards
// into an IRealTimeDataCallback held by a CallbackWrapper.
public final class ActiveCallbackForwarder implements IActiveListenerCallback {
    public final CallbackWrapper callbackHolder;

    public ActiveCallbackForwarder(CallbackWrapper callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onChanged(int errorCode, String msg) {
        // Only RemoteException is caught below, so a holder whose callback is not an
        // IRealTimeDataCallback makes this cast throw ClassCastException out of onChanged.
        IRealTimeDataCallback cb = (IRealTimeDataCallback) callbackHolder.callback;
        TdLogUtil.warning("02", 1, "WearAPI", "initCallback4 mBaseCallback3 onChanged errorCode = " + errorCode + ", msg = " + msg);
        try {
            cb.onChange(errorCode, msg);
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", new Object[]{"mBaseCallback3 onChange", e.getMessage()});
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(int errorCode, String msg) {
        IRealTimeDataCallback cb = (IRealTimeDataCallback) callbackHolder.callback;
        TdLogUtil.w("WearAPI", new Object[]{"initCallback4 mBaseCallback3 onResponse errorCode = " + errorCode + ", msg = " + msg});
        try {
            // IRealTimeDataCallback.onResult takes only the error code, so msg reaches nothing but
            // the log line above.
            cb.onResult(errorCode);
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", new Object[]{"mBaseCallback3 onResult", e.getMessage()});
            e.printStackTrace();
        }
    }
}
