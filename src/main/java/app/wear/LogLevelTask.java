/*
 * Runnable that changes the local log level first, then reports success 0 to the caller, and only
 * after that asks kitWear to set the device log level. The device request carries its own
 * DeviceLogCallback, so its outcome is logged but never passed to the caller.
 */
package app.wear;

import android.os.RemoteException;
import android.util.Log;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.kitbinder.KitWearImp;

public final class LogLevelTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final String tag;
    public final boolean enabled;
    public final int level;
    public final ICommonCallback callback;

    /**
     * The constructor takes level first, ahead of the api.
     */
    public LogLevelTask(int level, HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, String tag, boolean enabled) {
        this.api = hiHealthKitApi2;
        this.tag = tag;
        this.enabled = enabled;
        this.level = level;
        this.callback = iCommonCallback;
    }

    @Override
    public final void run() {
        try {
            TdLogUtil.changeLogLevel(this.tag, this.enabled, this.level);
            try {
                this.callback.onResult(0, null);
            } catch (RemoteException unused) {
                Log.e("WearAPI", "setSDKLogEnableAndLevel RemoteException");
            }
            KitWearImp kitWearImp = this.api.kitWear;
            // instanceof is false for null, so when there is no kitWear the device request is
            // skipped without a log entry.
            if (kitWearImp instanceof KitWearImp) {
                try {
                    // Levels 5 and above send "2" and lower levels send "4". For example, level 6
                    // gives "2" and level 3 gives "4".
                    kitWearImp.setDeviceLogLevel(this.level >= 5 ? "2" : "4", new DeviceLogCallback());
                } catch (Exception e2) {
                    Log.e("WearAPI", "setDeviceLogLevel Exception: " + e2.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("WearAPI", "setSDKLogEnableAndLevel Exception: " + e.getMessage());
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused2) {
                Log.e("WearAPI", "setSDKLogEnableAndLevel RemoteException");
            }
        }
    }
}
