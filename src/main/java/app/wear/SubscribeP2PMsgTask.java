/*
 * Runnable that subscribes an IP2PListener for targetId and message through the kitWear object of
 * a HiHealthKitApi2. The constructor takes targetId before message, and the call passes them in
 * that same order. The listener is placed in a CallbackHolder built with code 59. The holder's
 * wrapper, cast to IActiveListenerCallback, is what kitWear receives. A null kitWear or any
 * exception makes the task call listener.onResult(1, null) directly.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class SubscribeP2PMsgTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IP2PListener listener;
    public final String message;
    public final String targetId;

    public SubscribeP2PMsgTask(HiHealthKitApi2 wearApiClient, IP2PListener iP2PListener, String targetId, String message) {
        this.api = wearApiClient;
        this.listener = iP2PListener;
        this.targetId = targetId;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"subscribeP2PMsg:mApiAidl is null"});
                this.listener.onResult(1, null);
                return;
            }
            // Records which thread runs the task; run() has no thread of its own and executes
            // wherever the Runnable is handed.
            TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
            CallbackHolder callbackAdapter = new CallbackHolder(59, this.listener);
            this.api.kitWear.subscribeP2PMsg(this.targetId, this.message, (IActiveListenerCallback) callbackAdapter.wrapper);
            TdLogUtil.d("WearAPI", "subscribeP2PMsg cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("subscribeP2PMsg Exception: "))});
            try {
                this.listener.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", new Object[]{"subscribeP2PMsg RemoteException"});
            }
        }
    }
}
