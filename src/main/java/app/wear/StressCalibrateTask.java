/*
 * Sends a stress calibration request with two int arrays and a mode to the wear service. The
 * caller's ICommonCallback is wrapped in a CallbackWrapper with type 25, and the stub goes to
 * api.kitWear.stressCalibrate for the later answer. A missing service or any exception is reported
 * by this task as onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * stressCalibrate 任务
 */
public final class StressCalibrateTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    /**
     * Both arrays are stored by reference, not copied. Changes the caller makes before run
     * executes are therefore what the service receives.
     */
    public final int[] baseline;
    public final int[] samples;
    public final int mode;

    public StressCalibrateTask(HiHealthKitApi2 api,
                        ICommonCallback callback,
                        int[] baseline,
                        int[] samples,
                        int mode) {
        this.api = api;
        this.callback = callback;
        this.baseline = baseline;
        this.samples = samples;
        this.mode = mode;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "stressCalibrate:mApiAidl is null");
                callback.onResult(1, null);
                return;
            }
            IBaseCommonCallback baseCommonCallback =
                    (IBaseCommonCallback) new CallbackWrapper(25, callback).stub;
            // The arrays and the mode are forwarded without length or null checks.
            api.kitWear.stressCalibrate(baseline, samples, mode, baseCommonCallback);
            TdLogUtil.d("WearAPI", "stressCalibrate cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "stressCalibrate Exception");
            try {
                callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
