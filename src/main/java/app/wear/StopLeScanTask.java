/*
 * Asks kitWear to stop a BLE scan, answering through a CallbackWrapper built with code 20, next to
 * the code 19 that StartLeScanTask uses. A null kitWear or any thrown exception is reported to the
 * caller as onResult(1, null). A RemoteException from that report is only logged.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

// StopLeScanTask: stops BLE scan through mApiAidl.stopLeScan.
public final class StopLeScanTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;

    public StopLeScanTask(HiHealthKitApi2 client, ICommonCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"stopLeScan:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(20, callback);
            // Only the callback stub is passed; no filters or scan identity go with it, so the
            // call does not name a particular scan.
            client.kitWear.stopLeScan((IBaseCommonCallback) cb.stub);
            TdLogUtil.d("WearAPI", "stopLeScan cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("stopLeScan Exception: "))});
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"stopLeScan RemoteException"});
            }
        }
    }
}
