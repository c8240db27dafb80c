/*
 * Unbinds one device through the wear service, reporting to an ICommonCallback. The callback is
 * wrapped in a CallbackWrapper with type 9, and its stub is passed to api.kitWear.unbindDevice,
 * which answers later. This task reports failures itself as onResult(1, null), whether the service
 * is missing or any exception is thrown.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * unbindDevice 任务
 */
public final class UnbindDeviceTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;

    public UnbindDeviceTask(HiHealthKitApi2 api, ICommonCallback callback, String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            // When the service is absent this logs, reports code 1 with null data to the callback,
            // and returns.
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "unbindDevice:mApiAidl is null");
                // The nested try keeps a RemoteException here from reaching the outer catch, which
                // would otherwise call onResult a second time.
                try {
                    callback.onResult(1, null);
                } catch (RemoteException e1) {
                    TdLogUtil.e("WearAPI", "unbindDevice RemoteException");
                }
                return;
            }
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback) new CallbackWrapper(9, callback).stub;
            api.kitWear.unbindDevice(deviceId, baseCommonCallback);
            TdLogUtil.d("WearAPI", "unbindDevice cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // The exception text goes to the log only; the callback receives null data, as in the
            // absent-service branch.
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("unbindDevice Exception: ")));
            try {
                callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "unbindDevice RemoteException");
            }
        }
    }
}
