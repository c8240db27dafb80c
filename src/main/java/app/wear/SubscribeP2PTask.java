/*
 * Runnable that subscribes the caller's P2P listener to messages of type msgType from one device.
 * It registers a CallbackWrapper around the listener with the wear service as an active listener.
 * Failures report result 1 with null data to the listener; when the call throws, the exception
 * details are logged first.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IP2PListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IActiveListenerCallback;

public final class SubscribeP2PTask implements Runnable {

    public final HiHealthKitApi2 api;

    public final IP2PListener listener;

    public final String deviceId;

    public final String msgType;

    public SubscribeP2PTask(HiHealthKitApi2 api, IP2PListener listener, String deviceId, String msgType) {
        this.api = api;
        this.listener = listener;
        this.deviceId = deviceId;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"subscribeP2PMsg:mApiAidl is null"});
                listener.onResult(1, null);
                return;
            }
            // Logs the id and name of the thread running the task, which shows which worker
            // performed the subscription.
            TdLogUtil.i("WearAPI", "Thread:" + Thread.currentThread().getId() + "——" + Thread.currentThread().getName());
            CallbackWrapper wrapper = new CallbackWrapper(59, listener);
            this.api.kitWear.subscribeP2PMsg(deviceId, msgType, (IActiveListenerCallback) wrapper.stub);
            TdLogUtil.d("WearAPI", "subscribeP2PMsg cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            // The exception details go only into the log; the listener just receives code 1.
            TdLogUtil.e("WearAPI", new Object[]{ErrorMessageUtil.appendExceptionMessage(e, new StringBuilder().append("subscribeP2PMsg Exception: "))});
            try {
                listener.onResult(1, null);
            } catch (RemoteException e2) {
                TdLogUtil.e("WearAPI", new Object[]{"subscribeP2PMsg RemoteException"});
            }
        }

    }
}
