/*
 * Runnable that turns a device switch on or off on the given device through the wear service. It
 * passes enabled unchanged, along with a CallbackWrapper around the caller's common callback for
 * the reply. Any failure before or during the call reports result 1 with null text to the
 * callback; exceptions from the call are logged with their details first.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class SetDeviceSwitchTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final ICommonCallback callback;

    public final String deviceId;

    public final boolean enabled;

    public SetDeviceSwitchTask(HiHealthKitApi2 api, ICommonCallback callback, String deviceId,
                               boolean enabled) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"setDeviceSwitchEnable:mApiAidl is null"});
                // Unlike the catch path, this path logs no exception details, only that kitWear
                // was null.
                callback.onResult(1, null);
                return;
            }
            CallbackWrapper wrapper = new CallbackWrapper(23, callback);
            this.api.kitWear.setDeviceSwitchEnable(deviceId, enabled, (IBaseCommonCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "setDeviceSwitchEnable cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            // ErrorMessageUtil builds the log line from the exception, so the cause is kept even
            // though the callback only gets code 1.
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder().append("setDeviceSwitchEnable Exception: "))});
            try {
                callback.onResult(1, null);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"setDeviceSwitchEnable RemoteException"});
            }
        }
    }
}
