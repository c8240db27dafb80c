/*
 * Reads stress data from the wear service for a HiDataReadOption and a query type, reporting to an
 * IDataReadResultListener. The listener goes into a CallbackWrapper with type 24, and that
 * wrapper's stub, cast to IDataReadResultInterface, is passed to api.kitWear.getStressData so
 * results arrive later. When the service is missing or anything throws, the listener gets
 * onResult(null, 1, 4001) directly.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiDataReadOption;
import com.altania.wear.IDataReadResultInterface;

/**
 * getStressData 任务
 */
public final class GetStressDataTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IDataReadResultListener listener;
    public final HiDataReadOption option;
    public final int queryType;

    public GetStressDataTask(HiHealthKitApi2 api, IDataReadResultListener listener, HiDataReadOption option, int queryType) {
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
                TdLogUtil.e("WearAPI", "getStressData:mApiAidl is null");
                // The third argument here is 4001, where the fitness task sends 4000; the
                // exception path below repeats this exact call.
                listener.onResult(null,
                        1,
                        4001);
                return;
            }
            TdLogUtil.i("WearAPI", "getStressData, kitWear is: " + api.kitWear);
            IDataReadResultInterface dataReadResultCallback =
                    (IDataReadResultInterface) new CallbackWrapper(24, listener).stub;
            // Option and query type go through unchanged; the service may call back after run has
            // returned.
            api.kitWear.getStressData(option, queryType, dataReadResultCallback);
            TdLogUtil.d("WearAPI", "getStressData cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "getStressData Exception");
            try {
                listener.onResult(null,
                        1,
                        4001);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
