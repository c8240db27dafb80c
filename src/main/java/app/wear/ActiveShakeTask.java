/*
 * Asks the client's kitWear service to start an active shake with the four stored settings, and
 * the eventual answer comes back through a CallbackWrapper's stub rather than from run. When
 * kitWear is null, or when anything in the request throws, the caller's ICommonCallback gets
 * onResult(1, null) straight away.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// ActiveShakeTask: triggers device activeShake through mApiAidl.
public final class ActiveShakeTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    public final boolean enabled;
    public final int sensitivity;
    public final int interval;
    public final int repeat;

    public ActiveShakeTask(HiHealthKitApi2 client, ICommonCallback callback, boolean enabled, int sensitivity, int interval, int repeat) {
        this.client = client;
        this.callback = callback;
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.interval = interval;
        this.repeat = repeat;
    }

    @Override
    public final void run() {
        // The cost logged below spans building the wrapper and issuing the binder call. It ends
        // when activeShake returns, not when the result arrives.
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"activeShake:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
            // The wrapper pairs code 43 with the caller's callback. kitWear answers on cb.stub, so
            // the caller sees the asynchronous result only through this wrapper.
            CallbackWrapper cb = new CallbackWrapper(43, callback);
            client.kitWear.activeShake(enabled, sensitivity, interval, repeat, (IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "activeShake cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("activeShake Exception: "))});
            // The fallback report can itself fail if the caller's process is gone. That
            // RemoteException is caught separately and only logged.
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"activeShake RemoteException"});
            }
        }
    }
}
