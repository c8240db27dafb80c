/*
 * Runnable that starts or stops a real-time reading named by realInterfaceName. The name is mapped
 * to a callback id, which serves both as the CallbackWrapper code and as the selector passed to
 * kitWear.getRealTimeData for deviceId. The caller's IRealTimeDataCallback is wrapped, and the
 * wrapper's stub is the reply callback. A null kitWear or any exception gives the caller
 * onResult(1).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 开始或停止数据实时监听（回调）
public final class RealTimeListenTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final String realInterfaceName;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public RealTimeListenTask(HiHealthKitApi2 hiHealthKitApi2, String realInterfaceName, IRealTimeDataCallback iRealTimeDataCallback, String deviceId) {
        this.api = hiHealthKitApi2;
        this.realInterfaceName = realInterfaceName;
        this.callback = iRealTimeDataCallback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", this.realInterfaceName + ":mApiAidl is null");
                this.callback.onResult(1);
                return;
            }
            // 未知的接口名称沿用 -1 作为回调ID
            int callbackId = -1;
            String interfaceName = this.realInterfaceName;
            // Example: "stopReadingBloodPressure" yields 45 and "startReadingBodyTemperature"
            // yields 46. A null name makes the String switch throw NullPointerException, which the
            // catch turns into onResult(1).
            switch (interfaceName) {
                case "startReadingBloodPressure":
                    callbackId = 44;
                    break;
                case "startReadingBodyTemperature":
                    callbackId = 46;
                    break;
                case "stopReadingBodyTemperature":
                    callbackId = 47;
                    break;
                case "stopReadingBloodPressure":
                    callbackId = 45;
                    break;
                default:
                    // An unrecognised name is only logged as a warning; the request still goes out
                    // with the fallback id.
                    TdLogUtil.w("WearAPI", "getCallbackId realInterfaceName = ".concat(interfaceName));
                    break;
            }
            TdLogUtil.e("WearAPI", this.realInterfaceName + "startOrStopListening callbackId = " + callbackId);
            CallbackWrapper callbackWrapper2 = new CallbackWrapper(callbackId, this.callback);
            // The second argument is fixed at 1 for all four names, so callbackId is the only
            // value that differs between them.
            this.api.kitWear.getRealTimeData(this.deviceId, 1, callbackId, (IBaseCommonCallback) callbackWrapper2.stub);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(this.realInterfaceName);
            sb3.append(" cost time = ");
            sb3.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb3.toString());
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", this.realInterfaceName + " Exception");
            try {
                this.callback.onResult(1);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
