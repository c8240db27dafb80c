/*
 * Sends the low blood-oxygen remind switch and threshold to kitWear and lets a CallbackWrapper
 * with code 54 deliver the answer. A null kitWear is answered with onResult(1, "KitWearService is
 * null"), and an exception with onResult(1, message).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// SetBloodOxygenDownRemindTask: configures low blood-oxygen remind through mApiAidl.setBloodOxygenDownRemind.
public final class SetBloodOxygenDownRemindTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    public final int remindSwitch;
    public final int threshold;

    public SetBloodOxygenDownRemindTask(HiHealthKitApi2 client, ICommonCallback callback, int remindSwitch, int threshold) {
        this.client = client;
        this.callback = callback;
        this.remindSwitch = remindSwitch;
        this.threshold = threshold;
    }

    @Override
    public final void run() {
        // The callback is checked before the try block. With a null callback, the fallback
        // onResult in the catch would itself throw NullPointerException, and that catch only
        // handles RemoteException.
        if (callback == null) {
            TdLogUtil.e("WearAPI", new Object[]{"setBloodOxygenDownRemind callback is null"});
            return;
        }
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"setBloodOxygenDownRemind:mApiAidl is null"});
                callback.onResult(1, "KitWearService is null");
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(54, callback);
            // remindSwitch and threshold are passed through unchanged, with no range check.
            client.kitWear.setBloodOxygenDownRemind(remindSwitch, threshold, (IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "setBloodOxygenDownRemind cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"setBloodOxygenDownRemind Exception"});
            try {
                // getMessage() may be null, so the caller can receive code 1 with a null message.
                callback.onResult(1, e.getMessage());
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"setBloodOxygenDownRemind RemoteException"});
            }
        }
    }
}
