/*
 * Sends a picture's bytes to the wear device through the service held by a HiHealthKitApi2, with a
 * CallbackHolder (code 41) wrapper around the caller's callback receiving the outcome. A null
 * service handle or a thrown exception is reported to the caller as onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SendPicToDeviceTask implements Runnable {
    public final ICommonCallback callback;
    public final HiHealthKitApi2 api;
    public final byte[] picData;

    public SendPicToDeviceTask(HiHealthKitApi2 api, ICommonCallback callback, byte[] picData) {
        this.api = api;
        this.callback = callback;
        // The array is stored by reference, so changes the caller makes before run executes are
        // what gets sent.
        this.picData = picData;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "sendPicToDevice:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            // Logs the id and name of the thread executing run, since the task does not choose
            // where it runs.
            TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
            this.api.kitWear.sendPicToDevice(this.picData, (IBaseCommonCallback) new CallbackHolder(41, this.callback).wrapper);
            TdLogUtil.d("WearAPI", "sendPicToDevice cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("sendPicToDevice Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "sendPicToDevice RemoteException");
            }
        }
    }
}
