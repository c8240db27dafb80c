/*
 * Reads data from the wear service for a TdDataReadOption and a data type string, with results
 * going to an IDataReadResultListener. A CallbackWrapper with type 48 wraps the listener, and its
 * stub is handed to api.kitWear.getTdData for the later answer. An absent service and any thrown
 * exception both produce onResult(null, 1, 2299) from this task.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IDataReadResultInterface;
import com.altania.wear.TdDataReadOption;

/**
 * getTdData 任务
 */
public final class GetTdDataTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final IDataReadResultListener listener;
    public final TdDataReadOption option;
    public final String dataType;

    public GetTdDataTask(HiHealthKitApi2 api, IDataReadResultListener listener, TdDataReadOption option, String dataType) {
        this.api = api;
        this.listener = listener;
        this.option = option;
        this.dataType = dataType;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        try {
            // The service reference is read once here and again at each use below, so this check
            // and the call can see different values if another thread changes the reference.
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "getTdData:mApiAidl is null");
                listener.onResult(null, 1, 2299);
                return;
            }
            TdLogUtil.i("WearAPI", "getTdData, kitWear is: " + api.kitWear);
            IDataReadResultInterface dataReadResultCallback = (IDataReadResultInterface) new CallbackWrapper(48, listener).stub;
            // The data type is a free string passed through unchecked; a null or unknown value is
            // left for the service to handle.
            api.kitWear.getTdData(option, dataType, dataReadResultCallback);
            TdLogUtil.d("WearAPI", "getTdData cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", "getTdData Exception");
            try {
                listener.onResult(null, 1, 2299);
            } catch (RemoteException e1) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
