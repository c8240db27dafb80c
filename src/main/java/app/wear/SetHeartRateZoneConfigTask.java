/*
 * Converts a HiHealthKitData zone configuration into a HiHealthWearData and sends it to kitWear,
 * answering through a CallbackWrapper built with code 14. The client's static
 * convertToHeartRateZoneData is given the new HiHealthWearData as its target, and its boolean
 * result decides whether the send happens. A false result, a null kitWear or any exception all
 * reach the caller as onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiHealthWearData;
import com.altania.wear.IBaseCommonCallback;

// SetHeartRateZoneConfigTask: sets heart-rate zone configuration through mApiAidl.setHeartRateZoneConfig.
public final class SetHeartRateZoneConfigTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    public final HiHealthKitData zoneConfig;

    public SetHeartRateZoneConfigTask(HiHealthKitApi2 client, ICommonCallback callback, HiHealthKitData zoneConfig) {
        this.client = client;
        this.callback = callback;
        this.zoneConfig = zoneConfig;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"setHeartRateZoneConfig:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            // A new target object is built on every run, so nothing from an earlier configuration
            // is reused.
            HiHealthWearData wearConfig = new HiHealthWearData();
            if (HiHealthKitApi2.convertToHeartRateZoneData(client, zoneConfig, wearConfig)) {
                CallbackWrapper cb = new CallbackWrapper(14, callback);
                client.kitWear.setHeartRateZoneConfig(wearConfig, (IBaseCommonCallback) cb.stub);
                TdLogUtil.d("WearAPI", "setHeartRateZoneConfig cost time = " + (System.currentTimeMillis() - start));
            } else {
                // A false conversion sends code 1 without calling kitWear. No error or cost line
                // is logged on this path.
                callback.onResult(1, (String) null);
            }
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("setHeartRateZoneConfig Exception: "))});
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"setHeartRateZoneConfig RemoteException"});
            }
        }
    }
}
