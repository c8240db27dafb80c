/*
 * Passes an int enable setting for core sleep to the wear service held by a HiHealthKitApi2, with
 * a CallbackHolder (code 18) wrapper around the caller's callback receiving the reply. If the
 * service handle is null or anything throws, the caller gets onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SetCoreSleepEnableTask implements Runnable {
    public final ICommonCallback callback;
    public final HiHealthKitApi2 api;
    /**
     * Forwarded unchanged; no range check is made here on the int value.
     */
    public final int enable;

    public SetCoreSleepEnableTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, int enable) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.enable = enable;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "setCoreSleepEnable:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            this.api.kitWear.setCoreSleepEnable(this.enable, (IBaseCommonCallback) new CallbackHolder(18, this.callback).wrapper);
            TdLogUtil.d("WearAPI", "setCoreSleepEnable cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("setCoreSleepEnable Exception: ")));
            // This call is itself guarded, so a RemoteException from the caller's callback only
            // produces a log line.
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "setCoreSleepEnable RemoteException");
            }
        }
    }
}
