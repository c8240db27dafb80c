/*
 * Runnable that registers a fresh EmptyRealTimeSportCallback with the kitWear object of a
 * WearApiClient. It reports to no caller: a null kitWear or any exception is only written to the
 * error log.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.kitbinder.KitWearImp;

public final class RegisterRealTimeSportCallbackTask implements Runnable {
    public final WearApiClient api;

    public RegisterRealTimeSportCallbackTask(WearApiClient wearApiClient) {
        this.api = wearApiClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            WearApiClient wearApiClient = this.api;
            KitWearImp kitWearImp = wearApiClient.kitWear;
            if (kitWearImp == null) {
                TdLogUtil.e("WearAPI", new Object[]{"registerRealTimeSportCallback:mApiAidl is null"});
                return;
            }
            // The assignment stores the new callback in the client's realTimeSportCallback field
            // before registering. The field therefore holds the same instance kitWear receives,
            // even if registration then throws.
            kitWearImp.registerRealTimeSportCallback(wearApiClient.realTimeSportCallback = new EmptyRealTimeSportCallback());
            TdLogUtil.d("WearAPI", "registerRealTimeSportCallback cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", new Object[]{"registerRealTimeSportCallback Exception"});
        }
    }
}
