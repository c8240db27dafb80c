/*
 * Runnable that pushes the picData bytes to kitWear.sendPicToDevice. The reply callback it passes
 * is the stub of a CallbackWrapper built from code 41 and the caller's ICommonCallback. Before
 * sending, it logs the id and name of the thread running the task. A null kitWear or any exception
 * leads to onResult(1, null) on the caller.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 推送图片至手表
public final class SendPicTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    /**
     * The constructor stores the caller's array reference, so changes the caller makes before
     * run() are part of what is sent.
     */
    public final byte[] picData;

    public SendPicTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, byte[] picData) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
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
            StringBuilder sb = new StringBuilder();
            sb.append("Thread:");
            sb.append(Thread.currentThread().getId());
            sb.append("——");
            sb.append(Thread.currentThread().getName());
            // This is logged at info level before the send, so the thread appears in the log even
            // when the send then fails.
            TdLogUtil.i("WearAPI", sb.toString());
            CallbackWrapper callbackWrapper = new CallbackWrapper(41, this.callback);
            this.api.kitWear.sendPicToDevice(this.picData, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("sendPicToDevice cost time = ");
            sb2.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb2.toString());
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("sendPicToDevice Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", "sendPicToDevice RemoteException");
            }
        }
    }
}
