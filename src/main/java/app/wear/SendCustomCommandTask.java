/*
 * Sends a custom command with an id, an int parameter, a string payload and an acknowledgement
 * flag to one device through the wear service. The caller's IP2PListener is wrapped in a
 * CallbackWrapper with type 60, and the stub, cast to IActiveListenerCallback, is passed to
 * api.kitWear.sendCustomCommand for later replies. Failures found by this task are reported as
 * onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

/**
 * sendCustomCommand 任务
 */
public final class SendCustomCommandTask implements Runnable{
    public final HiHealthKitApi2 api;
    public final IP2PListener listener;
    public final String deviceId;
    public final int commandId;
    public final int param;
    public final String payload;
    public final boolean needAck;

    public SendCustomCommandTask(HiHealthKitApi2 api, IP2PListener listener, String deviceId, int commandId, int param, String payload, boolean needAck) {
        this.api = api;
        this.listener = listener;
        this.deviceId = deviceId;
        this.commandId = commandId;
        this.param = param;
        this.payload = payload;
        this.needAck = needAck;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "sendCustomCommand:mApiAidl is null");
                // The listener gets code 1 with null data, so the command's parameters are not
                // echoed back on failure.
                listener.onResult(1, null);
                return;
            }
            // Logs the id and name of the thread running this task, joined by a separator, before
            // the stub is created.
            TdLogUtil.i("WearAPI",
                    "Thread:" + Thread.currentThread().getId() + "\u2014\u2014" + Thread.currentThread().getName());
            IActiveListenerCallback activeListenerCallback =
                    (IActiveListenerCallback) new CallbackWrapper(60, listener).stub;
            // All six arguments are forwarded as given; the needAck flag is only passed on and has
            // no effect in this task.
            api.kitWear.sendCustomCommand(deviceId, commandId, param, payload, needAck, activeListenerCallback);
            TdLogUtil.d("WearAPI", "sendCustomCommand cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("sendCustomCommand Exception: ")));
            try {
                listener.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "sendCustomCommand RemoteException");
            }
        }
    }
}
