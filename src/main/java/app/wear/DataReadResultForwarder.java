/*
 * Relays a data-read result: onResult logs the error code, the result type and the data with the
 * wrapper's request type, then passes all three unchanged to the wrapper's callback, used as an
 * IDataReadResultListener.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IDataReadResultListener;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IDataReadResultInterface;

public final class DataReadResultForwarder implements IDataReadResultInterface {
    public final CallbackWrapper requestHolder;

    public DataReadResultForwarder(CallbackWrapper callbackWrapper) {
        this.requestHolder = callbackWrapper;
    }

    @Override
    public final void onResult(String data, int errorCode, int resultType) {
        TdLogUtil.w("WearAPI", "initCallback2 mDataReadCallback onResponse errorCode = " + errorCode + ", mType = " + this.requestHolder.type + ", resultType = " + resultType);
        TdLogUtil.warning("02", 1, "WearAPI", "initCallback2 mDataReadCallback onResponse data = " + data + ", mType = " + this.requestHolder.type);
        // The wrapper must hold an IDataReadResultListener, otherwise this cast throws
        // ClassCastException.
        IDataReadResultListener iDataReadResultListener = (IDataReadResultListener) this.requestHolder.callback;
        try {
            iDataReadResultListener.onResult(data, errorCode, resultType);
        } catch (RemoteException e) {
            // A RemoteException during delivery is only printed; the result is not sent again.
            e.printStackTrace();
        }
    }
}
