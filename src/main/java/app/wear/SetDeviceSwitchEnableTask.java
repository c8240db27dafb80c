/*
 * Runnable that turns a device switch on or off for the given deviceId through the kitWear object
 * of a HiHealthKitApi2. The caller's callback is placed in a CallbackHolder built with code 23.
 * Its wrapper, cast to IBaseCommonCallback, is handed to setDeviceSwitchEnable. A null kitWear or
 * any exception yields onResult(1, null) to the caller.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SetDeviceSwitchEnableTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;
    public final boolean enabled;

    public SetDeviceSwitchEnableTask(HiHealthKitApi2 wearApiClient, ICommonCallback iCommonCallback, String deviceId, boolean enabled) {
        this.api = wearApiClient;
        this.callback = iCommonCallback;
        this.deviceId = deviceId;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"setDeviceSwitchEnable:mApiAidl is null"});
                // Should this onResult throw, the catch below logs the exception and calls
                // onResult(1, null) once more.
                this.callback.onResult(1, null);
                return;
            }
            CallbackHolder callbackAdapter = new CallbackHolder(23, this.callback);
            // deviceId and enabled are passed on unchanged; no check for a null deviceId happens
            // in this task.
            this.api.kitWear.setDeviceSwitchEnable(this.deviceId, this.enabled, (IBaseCommonCallback) callbackAdapter.wrapper);
            TdLogUtil.d("WearAPI", "setDeviceSwitchEnable cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("setDeviceSwitchEnable Exception: "))});
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", new Object[]{"setDeviceSwitchEnable RemoteException"});
            }
        }
    }
}
