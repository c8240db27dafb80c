/*
 * Runnable that asks the kitWear object held by a HiHealthKitApi2 to switch automatic stress
 * monitoring on or off with the given thresholds. The caller's callback is wrapped in a
 * CallbackHolder built with code 26. That holder's wrapper, cast to IBaseCommonCallback, is what
 * kitWear receives, so any reply reaches the caller through it. When kitWear is null or anything
 * throws, the caller's callback gets result 1 with null data instead.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class EnableStressAutoMonitorTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final boolean enabled;
    public final float[] thresholds;

    public EnableStressAutoMonitorTask(HiHealthKitApi2 wearApiClient, ICommonCallback iCommonCallback, boolean enabled, float[] thresholds) {
        this.api = wearApiClient;
        this.callback = iCommonCallback;
        this.enabled = enabled;
        this.thresholds = thresholds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"enableStressAutoMonitor:mApiAidl is null"});
                // If this onResult throws, the outer catch logs the exception and calls
                // onResult(1, null) a second time.
                this.callback.onResult(1, null);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(26, this.callback);
            this.api.kitWear.enableStressAutoMonitor(this.enabled, this.thresholds, (IBaseCommonCallback) callbackAdapter.wrapper);
            TdLogUtil.d("WearAPI", "enableStressAutoMonitor cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", new Object[]{"enableStressAutoMonitor Exception"});
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
