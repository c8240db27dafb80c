/*
 * Runnable that turns stress auto-monitoring on or off through kitWear.enableStressAutoMonitor. It
 * passes enabled, the params array and, as the reply callback, the stub of a CallbackWrapper built
 * from code 26 and the caller's ICommonCallback. A null kitWear or any exception makes the task
 * answer onResult(1, null) itself.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 开启、关闭压力自动监测，入参是boolean类型true:开启：false:关闭
public final class StressAutoMonitorTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final boolean enabled;
    /**
     * The array is kept by reference and passed as is; the task places no rule on its length or on
     * null.
     */
    public final float[] params;

    public StressAutoMonitorTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, boolean enabled, float[] params) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.enabled = enabled;
        this.params = params;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "enableStressAutoMonitor:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            CallbackWrapper callbackWrapper = new CallbackWrapper(26, this.callback);
            // Both enabling and disabling carry params; the task still passes the array when
            // enabled is false.
            this.api.kitWear.enableStressAutoMonitor(this.enabled, this.params, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("enableStressAutoMonitor cost time = ");
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", "enableStressAutoMonitor Exception");
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
