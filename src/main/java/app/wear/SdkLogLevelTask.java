/*
 * Applies a new SDK log setting locally, reports success to the caller, and then tries to carry
 * the level over to the wearable. Only an exception that reaches the outer catch, such as one from
 * changeLogLevel, reports 1. Device-side failures are logged with the platform Log class and never
 * reach the callback.
 */
package app.wear;

import android.os.RemoteException;
import android.util.Log;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.kitbinder.KitWearImp;

/**
 * set the sdk log level task
 */
public final class SdkLogLevelTask implements Runnable {
    public final boolean enabled;

    public final String logTag;

    public final int level;

    public final ICommonCallback callback;

    public final HiHealthKitApi2 api;

    public SdkLogLevelTask(int level, HiHealthKitApi2 api, ICommonCallback callback, String logTag, boolean enabled) {
        this.api = api;
        this.logTag = logTag;
        this.enabled = enabled;
        this.level = level;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TdLogUtil.changeLogLevel(logTag, enabled, this.level);
            try {
                // Success is reported before the device call, so a later device failure is only
                // logged.
                callback.onResult(0, null);
            } catch (RemoteException ex) {
                Log.e("WearAPI", "setSDKLogEnableAndLevel RemoteException");
            }
            // Skipped when kitWear is null or is any other implementation, since instanceof is
            // false for null.
            if (api.kitWear instanceof KitWearImp) {
                try {
                    // Levels are folded into two device strings: 5 or higher sends "2" and
                    // anything lower sends "4", so level 5 gives "2" and level 3 gives "4".
                    api.kitWear.setDeviceLogLevel(
                            this.level >= 5 ? "2" : "4",
                            new DeviceLogResponseCallback());
                } catch (Exception ex) {
                    Log.e("WearAPI", "setDeviceLogLevel Exception: " + ex.getMessage());
                }
            }
        } catch (Exception ex) {
            Log.e("WearAPI", "setSDKLogEnableAndLevel Exception: " + ex.getMessage());
            try {
                callback.onResult(1, null);
            } catch (RemoteException e) {
                Log.e("WearAPI", "setSDKLogEnableAndLevel RemoteException");
            }
        }
    }
}
