/*
 * Runnable that asks kitWear.disconnectDevice to drop the device named by deviceId. The reply
 * callback it passes is the stub of a CallbackWrapper built from code 11 and the caller's
 * ICommonCallback. When kitWear is null or the call throws, the caller is told onResult(1, null)
 * at once instead.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 断开连接
public final class DisconnectDeviceTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;

    public DisconnectDeviceTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, String deviceId) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "disconnectDevice:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            CallbackWrapper callbackWrapper = new CallbackWrapper(11, this.callback);
            this.api.kitWear.disconnectDevice(this.deviceId, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("disconnectDevice cost time = ");
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception e) {
            // Any exception, RemoteException included, is logged with its message and turned into
            // failure code 1. If that report itself throws RemoteException, the error is only
            // logged.
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("disconnectDevice Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", "disconnectDevice RemoteException");
            }
        }
    }
}
