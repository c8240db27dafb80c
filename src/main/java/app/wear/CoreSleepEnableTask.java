/*
 * Runnable that sends the enabled value to kitWear.setCoreSleepEnable. The reply callback it
 * passes is the stub of a CallbackWrapper built from code 18 and the caller's ICommonCallback.
 * When kitWear is null or the call throws, the task answers the caller itself with onResult(1,
 * null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// 设置实时睡眠
public final class CoreSleepEnableTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final int enabled;

    public CoreSleepEnableTask(HiHealthKitApi2 hiHealthKitApi2, ICommonCallback iCommonCallback, int enabled) {
        this.api = hiHealthKitApi2;
        this.callback = iCommonCallback;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A RemoteException from this onResult falls to the catch below, which reports failure
            // code 1 a second time.
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "setCoreSleepEnable:mApiAidl is null");
                this.callback.onResult(1, null);
                return;
            }
            CallbackWrapper callbackWrapper = new CallbackWrapper(18, this.callback);
            this.api.kitWear.setCoreSleepEnable(this.enabled, (IBaseCommonCallback) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("setCoreSleepEnable cost time = ");
            // The elapsed time covers only the null check, the wrapper creation and the kitWear
            // call itself.
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("setCoreSleepEnable Exception: ")));
            try {
                this.callback.onResult(1, null);
            } catch (RemoteException unused) {
                TdLogUtil.e("WearAPI", "setCoreSleepEnable RemoteException");
            }
        }
    }
}
