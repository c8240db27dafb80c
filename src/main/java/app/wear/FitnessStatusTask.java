/*
 * Runnable that forwards a fitness status read to kitWear.getFitnessStatus with the given
 * HiDataReadOption and readType. The reply callback it passes is the stub of a CallbackWrapper
 * built from code 7 and the caller's IDataReadResultListener. Failure, whether kitWear is null or
 * the call throws, reaches the listener as data null, error code 1 and result type 4001.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.IDataReadResultInterface;

public final class FitnessStatusTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IDataReadResultListener listener;
    public final HiDataReadOption option;
    public final int readType;

    public FitnessStatusTask(HiHealthKitApi2 hiHealthKitApi2, IDataReadResultListener iDataReadResultListener, HiDataReadOption hiDataReadOption, int readType) {
        this.api = hiHealthKitApi2;
        this.listener = iDataReadResultListener;
        this.option = hiDataReadOption;
        this.readType = readType;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getFitnessStatus:mApiAidl is null");
                // A RemoteException from this listener call goes to the catch below, which sends
                // the same failure again.
                this.listener.onResult(null, 1, 4001);
                return;
            }
            TdLogUtil.i("WearAPI", "getFitnessStatus, kitWear is: " + this.api.kitWear);
            CallbackWrapper callbackWrapper = new CallbackWrapper(7, this.listener);
            this.api.kitWear.getFitnessStatus(this.option, this.readType, (IDataReadResultInterface) callbackWrapper.stub);
            StringBuilder sb = new StringBuilder();
            sb.append("getFitnessStatus cost time = ");
            sb.append(System.currentTimeMillis() - currentTimeMillis);
            TdLogUtil.d("WearAPI", sb.toString());
        } catch (Exception unused) {
            TdLogUtil.e("WearAPI", "getFitnessStatus Exception");
            try {
                this.listener.onResult(null, 1, 4001);
            } catch (RemoteException unused2) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
