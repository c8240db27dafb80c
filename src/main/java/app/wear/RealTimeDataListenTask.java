/*
 * Starts or stops blood pressure or body temperature streaming through the wear service's shared
 * getRealTimeData call. The method name passed in picks the callback id. That id is used both for
 * the CallbackHolder that wraps the caller's callback and as the third argument of the service
 * call, while the data type passes through unchanged. Failure code 1 is reported when the service
 * is absent or any step throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * Starts or stops listening to real time data, picking the callback id from the interface name
 */
public final class RealTimeDataListenTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final String methodName;

    public final IRealTimeDataCallback callback;

    public final String dataType;

    public RealTimeDataListenTask(HiHealthKitApi2 api, String methodName, IRealTimeDataCallback callback, String dataType) {
        this.api = api;
        this.methodName = methodName;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        // A RemoteException from the onResult(1) below is also caught here, so the callback is
        // then sent 1 a second time.
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", methodName + ":mApiAidl is null");
                callback.onResult(1);
                return;
            }
            int callbackId;
            // Only these four exact names map to ids 44 to 47; for example,
            // stopReadingBodyTemperature gives 47. Any other name, including one in a different
            // case, is logged as a warning and still goes on to the service call with id -1.
            switch (methodName) {
                case "startReadingBloodPressure":
                    callbackId = 44;
                    break;
                case "stopReadingBloodPressure":
                    callbackId = 45;
                    break;
                case "startReadingBodyTemperature":
                    callbackId = 46;
                    break;
                case "stopReadingBodyTemperature":
                    callbackId = 47;
                    break;
                default:
                    callbackId = -1;
                    TdLogUtil.w("WearAPI", "getCallbackId realInterfaceName = " + methodName);
            }
            TdLogUtil.e("WearAPI", methodName + "startOrStopListening callbackId = " + callbackId);
            CallbackHolder callbackAdapter = new CallbackHolder(callbackId, callback);
            api.kitWear.getRealTimeData(dataType,
                    1,
                    callbackId, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", methodName + " cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", methodName + " Exception");
            try {
                callback.onResult(1);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "RemoteException");
            }
        }
    }
}
