/*
 * Runnable that reads fitness status of type statusType with the given read option, through the
 * kitWear object of a HiHealthKitApi2. The listener goes into a CallbackHolder built with code 7.
 * That holder's wrapper, cast to IDataReadResultInterface, is what getFitnessStatus receives. On a
 * null kitWear or any exception the listener is called with null data and the codes 1 and 4001, so
 * the listener is answered even when no read is started.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.IDataReadResultInterface;

public final class GetFitnessStatusTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IDataReadResultListener listener;
    public final HiDataReadOption option;
    public final int statusType;

    public GetFitnessStatusTask(HiHealthKitApi2 wearApiClient, IDataReadResultListener iDataReadResultListener, HiDataReadOption hiDataReadOption, int statusType) {
        this.api = wearApiClient;
        this.listener = iDataReadResultListener;
        this.option = hiDataReadOption;
        this.statusType = statusType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"getFitnessStatus:mApiAidl is null"});
                this.listener.onResult(null, 1, 4001);
                return;
            }
            TdLogUtil.i("WearAPI", "getFitnessStatus, kitWear is: " + this.api.kitWear);
            CallbackHolder callbackAdapter = new CallbackHolder(7, this.listener);
            this.api.kitWear.getFitnessStatus(this.option, this.statusType, (IDataReadResultInterface) callbackAdapter.wrapper);
            // The logged cost covers only the time until getFitnessStatus returns.
            TdLogUtil.d("WearAPI", "getFitnessStatus cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", new Object[]{"getFitnessStatus Exception"});
            try {
                this.listener.onResult(null, 1, 4001);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", new Object[]{"RemoteException"});
            }
        }
    }
}
