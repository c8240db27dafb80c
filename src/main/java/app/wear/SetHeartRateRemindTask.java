/*
 * Asks kitWear to set the heart-rate remind for one device id, with an on/off flag and an
 * interval, and answers through a CallbackWrapper built with code 13. A null kitWear or any thrown
 * exception is reported to the caller's ICommonCallback as onResult(1, null), while the
 * exception's text goes only to the log.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// SetHeartRateRemindTask: configures heart-rate remind through mApiAidl.setHeartRateRemind.
public final class SetHeartRateRemindTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    public final String deviceId;
    public final boolean enabled;
    public final int interval;

    /**
     * interval comes first, ahead of client, unlike the field order, so callers must keep this
     * argument order.
     */
    public SetHeartRateRemindTask(int interval, HiHealthKitApi2 client, ICommonCallback callback, String deviceId, boolean enabled) {
        this.client = client;
        this.callback = callback;
        this.deviceId = deviceId;
        this.enabled = enabled;
        this.interval = interval;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"setHeartRateRemind:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(13, callback);
            // deviceId, enabled and interval are passed as stored; none of them is checked in this
            // task.
            client.kitWear.setHeartRateRemind(deviceId, enabled, interval, (IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "setHeartRateRemind cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("setHeartRateRemind Exception: "))});
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"setHeartRateRemind RemoteException"});
            }
        }
    }
}
