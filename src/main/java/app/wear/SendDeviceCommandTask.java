/*
 * Passes a command string to kitWear.sendDeviceCommand and answers through a CallbackWrapper built
 * with code 27 and the caller's IRealTimeDataCallback. A null kitWear or any exception is reported
 * as onResult(1), which carries only a code. The exception's own text is not logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// SendDeviceCommandTask: sends a device command through mApiAidl.sendDeviceCommand.
public final class SendDeviceCommandTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final IRealTimeDataCallback callback;
    public final String command;

    public SendDeviceCommandTask(HiHealthKitApi2 client, IRealTimeDataCallback callback, String command) {
        this.client = client;
        this.callback = callback;
        this.command = command;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"sendDeviceCommand:mApiAidl is null"});
                callback.onResult(1);
                return;
            }
            // The command string is forwarded as given; this task neither parses nor checks it.
            CallbackWrapper cb = new CallbackWrapper(27, callback);
            client.kitWear.sendDeviceCommand(command, (IBaseCommonCallback) cb.stub);
            // The logged time covers only issuing the call, not the device's reply.
            TdLogUtil.d("WearAPI", "sendDeviceCommand cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"sendDeviceCommand Exception"});
            try {
                callback.onResult(1);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
