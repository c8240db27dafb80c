/*
 * Relays active-listener events from the wear service to an IP2PListener held in a
 * CallbackWrapper: onChanged becomes onNotify, and onResult keeps both code and message. The
 * listener is read and cast from callbackHolder.callback on each event, so the wrapper must hold
 * an IP2PListener by then. A RemoteException from the listener is logged with its message and
 * swallowed.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

// P2PActiveCallbackForwarder: implements IActiveListenerCallback, forwards into IP2PListener.
public final class P2PActiveCallbackForwarder implements IActiveListenerCallback {
    public final CallbackWrapper callbackHolder;

    public P2PActiveCallbackForwarder(CallbackWrapper callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onChanged(int errorCode, String msg) {
        IP2PListener cb = (IP2PListener) callbackHolder.callback;
        TdLogUtil.warning("02", 1, "WearAPI", "initCallback5 mBaseCallback4 onChanged errorCode = " + errorCode + ", msg = " + msg);
        try {
            cb.onNotify(errorCode, msg);
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", new Object[]{"mBaseCallback4 onNotify", e.getMessage()});
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(int errorCode, String msg) {
        IP2PListener cb = (IP2PListener) callbackHolder.callback;
        TdLogUtil.w("WearAPI", new Object[]{"initCallback5 mBaseCallback4 onResult errorCode = " + errorCode + ", msg = " + msg});
        try {
            // Unlike ActiveCallbackForwarder, this forwards the message together with the code.
            cb.onResult(errorCode, msg);
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", new Object[]{"mBaseCallback4 onResult", e.getMessage()});
            e.printStackTrace();
        }
    }
}
