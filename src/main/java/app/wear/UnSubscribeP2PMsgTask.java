/*
 * Unsubscribes from a peer-to-peer message topic for an app id through the wear service. The
 * caller's IP2PListener is wrapped in a CallbackWrapper with type 60, the same type the
 * send-command task uses, and its stub is passed to api.kitWear.unSubscribeP2PMsg. This task
 * itself reports failures only, as onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

/**
 * unSubscribeP2PMsg 任务
 */
public final class UnSubscribeP2PMsgTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IP2PListener listener;
    public final String appId;
    public final String topic;

    public UnSubscribeP2PMsgTask(HiHealthKitApi2 api, IP2PListener listener, String appId, String topic) {
        this.api = api;
        this.listener = listener;
        this.appId = appId;
        this.topic = topic;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "unSubscribeP2PMsg:mApiAidl is null");
                listener.onResult(1, null);
                return;
            }
            // Records which thread runs the unsubscribe, by id and name, before the stub is
            // created.
            TdLogUtil.i("WearAPI",
                    "Thread:" + Thread.currentThread().getId() + "\u2014\u2014" + Thread.currentThread().getName());
            IActiveListenerCallback activeListenerCallback =
                    (IActiveListenerCallback) new CallbackWrapper(60, listener).stub;
            // App id and topic are passed on unchecked, so null or unknown values are left to the
            // service.
            api.kitWear.unSubscribeP2PMsg(appId, topic, activeListenerCallback);
            TdLogUtil.d("WearAPI", "unSubscribeP2PMsg cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Only the log line carries the exception text; the listener still gets null data.
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("unSubscribeP2PMsg Exception: ")));
            try {
                listener.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "unSubscribeP2PMsg RemoteException");
            }
        }
    }
}
