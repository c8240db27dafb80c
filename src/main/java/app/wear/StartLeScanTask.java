/*
 * Starts a BLE scan through kitWear with the caller's filter list and scan mode, answering through
 * a CallbackWrapper built with code 19. A null kitWear or any exception is reported as onResult(1,
 * null), and the exception text goes only to the log. StopLeScanTask is the counterpart, using
 * code 20. Nothing here tracks whether a scan is already running.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

import java.util.List;

// StartLeScanTask: starts BLE scan through mApiAidl.startLeScan.
public final class StartLeScanTask implements Runnable {
    public final HiHealthKitApi2 client;
    public final ICommonCallback callback;
    /**
     * This is a raw List, so its element types are not checked at compile time. This task keeps
     * and forwards the reference it was given without copying it.
     */
    public final List scanFilters;
    public final int scanMode;

    public StartLeScanTask(HiHealthKitApi2 client, ICommonCallback callback, List scanFilters, int scanMode) {
        this.client = client;
        this.callback = callback;
        this.scanFilters = scanFilters;
        this.scanMode = scanMode;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"startLeScan:mApiAidl is null"});
                callback.onResult(1, (String) null);
                return;
            }
            CallbackWrapper cb = new CallbackWrapper(19, callback);
            client.kitWear.startLeScan(scanFilters, scanMode, (IBaseCommonCallback) cb.stub);
            // The cost covers only issuing the start request. Scan results arrive later through
            // the wrapper's stub.
            TdLogUtil.d("WearAPI", "startLeScan cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("startLeScan Exception: "))});
            try {
                callback.onResult(1, (String) null);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", new Object[]{"startLeScan RemoteException"});
            }
        }
    }
}
