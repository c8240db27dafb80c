/*
 * Reads fitness data from the wear service for a HiDataReadOption and a query type, with results
 * going to an IDataReadResultListener. The listener is wrapped in a CallbackWrapper with type 6,
 * and the cast stub goes to api.kitWear.getFitnessData, which delivers the data through it later.
 * Failures are reported straight to the listener as onResult(null, 1, 4000).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.IDataReadResultInterface;

/**
 * getFitnessData 任务
 */
public final class GetFitnessDataTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IDataReadResultListener listener;
    public final HiDataReadOption option;
    public final int queryType;

    public GetFitnessDataTask(HiHealthKitApi2 api, IDataReadResultListener listener, HiDataReadOption option, int queryType) {
        this.api = api;
        this.listener = listener;
        this.option = option;
        this.queryType = queryType;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getFitnessData:mApiAidl is null");
                // The same triple of null data, code 1 and 4000 is sent on the exception path, so
                // these values alone do not tell an absent service from a failed call.
                listener.onResult(null,
                        1,
                        4000);
                return;
            }
            TdLogUtil.i("WearAPI", "getFitnessData, kitWear is: " + api.kitWear);
            IDataReadResultInterface dataReadResultCallback =
                    (IDataReadResultInterface) new CallbackWrapper(6, listener).stub;
            // Option and query type are passed to the service unchanged; this task does not check
            // them.
            api.kitWear.getFitnessData(option, queryType, dataReadResultCallback);
            TdLogUtil.d("WearAPI", "getFitnessData cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "getFitnessData Exception");
            try {
                listener.onResult(null,
                        1,
                        4000);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
