/*
 * Asks the wear service to connect a device, passing both the device id and the MAC address to
 * api.kitWear.connectDevice. The caller's ICommonCallback is wrapped in a CallbackWrapper with
 * type 10, and its stub is handed to the service, which answers later through that stub. This task
 * reports only failures itself, and every failure uses the same code.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * connectDevice 任务
 */
public final class ConnectDeviceTask implements Runnable {
    public final HiHealthKitApi2 api;
    public final ICommonCallback callback;
    public final String deviceId;
    public final String macAddress;

    public ConnectDeviceTask(HiHealthKitApi2 api, ICommonCallback callback, String deviceId, String macAddress) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
        this.macAddress = macAddress;
    }

    @Override
    public final void run() {
        // The start time feeds only the cost-time debug log written after the service call
        // returns.
        long start = System.currentTimeMillis();
        try {
            // When the service is absent this logs and reports code 1 with null data to the
            // callback.
            if (api.kitWear == null) {
                TdLogUtil.e( "WearAPI", "connectDevice:mApiAidl is null");
                callback.onResult(1, null);
                return;
            }
            // The stub is created fresh for each run, so each connect request has its own wrapper
            // around the same caller callback.
            IBaseCommonCallback baseCommonCallback = (IBaseCommonCallback) new CallbackWrapper(10, callback).stub;
            api.kitWear.connectDevice(deviceId, macAddress, baseCommonCallback);
            TdLogUtil.d( "WearAPI", "connectDevice cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // ErrorMessageUtil builds the log text from the exception and this prefix; the
            // callback gets none of that text.
            TdLogUtil.e( "WearAPI", ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder("connectDevice Exception: ")));
            try {
                // The exception path also notifies the callback, with code 1 and null data.
                callback.onResult(1, null);
            } catch (RemoteException e1) {
                TdLogUtil.e( "WearAPI", "connectDevice RemoteException");
            }
        }
    }
}
