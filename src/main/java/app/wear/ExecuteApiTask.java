/*
 * Routes one generic request to the kitWear method named by type, passing module, method and
 * payload through unchanged. Each call gets a fresh CallbackWrapper with its own code, and that
 * wrapper delivers the result. An unrecognised type is answered at once with onResult(1003,
 * "NOT_SUPPORT") without touching kitWear. A null kitWear is answered with onResult(1, "API is
 * null"), and an exception thrown during dispatch is answered with onResult(1, message). A
 * RemoteException raised while giving any of these answers is only logged.
 */
package app.wear;

import android.os.RemoteException;
import android.util.Log;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// ExecuteApiTask: dispatches a call to the query/set/subscribe/send/unsubscribe/file APIs by type.
public final class ExecuteApiTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    public final String type;
    public final String module;
    public final String method;
    public final String payload;

    public ExecuteApiTask(HiHealthKitApi2 client, ICommonCallback callback, String type, String module, String method, String payload) {
        this.client = client;
        this.callback = callback;
        this.type = type;
        this.module = module;
        this.method = method;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"executeAPI:mApiAidl is null"});
                try {
                    this.callback.onResult(1, "API is null");
                    return;
                } catch (RemoteException e) {
                    Log.e("WearAPI", "executeAPI RemoteException");
                    return;
                }
            }
            CallbackWrapper cb;
            // The match is an exact, case-sensitive string switch. "Query" falls to the default
            // branch and gets 1003. A null type throws NullPointerException here, and the outer
            // catch turns it into onResult(1, ...).
            switch (type) {
                case "query":
                    // Each case returns right after issuing its call. The result reaches the
                    // caller later through cb.stub, not through this method.
                    cb = new CallbackWrapper(2001, this.callback);
                    client.kitWear.queryAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                case "set":
                    cb = new CallbackWrapper(2002, this.callback);
                    client.kitWear.setAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                case "subscribe":
                    cb = new CallbackWrapper(2003, this.callback);
                    client.kitWear.subscribeAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                case "unsubscribe":
                    cb = new CallbackWrapper(2004, this.callback);
                    client.kitWear.unsubscribeAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                case "send":
                    cb = new CallbackWrapper(2005, this.callback);
                    client.kitWear.sendAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                case "file":
                    cb = new CallbackWrapper(2005, this.callback);
                    client.kitWear.fileAPI(this.module, this.method, this.payload, (IBaseCommonCallback) cb.stub);
                    return;
                // Types outside the six listed, such as "delete", are rejected here before any
                // service call is made.
                default:
                    try {
                        this.callback.onResult(1003, "NOT_SUPPORT");
                        return;
                    } catch (RemoteException e2) {
                        Log.e("WearAPI", "executeAPI RemoteException");
                        return;
                    }
            }
        } catch (Exception e3) {
            Log.e("WearAPI", "executeAPI Exception: " + e3.getMessage());
            try {
                // getMessage() can be null, in which case the caller receives code 1 with a null
                // message.
                this.callback.onResult(1, e3.getMessage());
            } catch (RemoteException e4) {
                Log.e("WearAPI", "executeAPI RemoteException");
            }
        }
    }
}
