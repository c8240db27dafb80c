/*
 * Forwards each response that arrives on IBaseCommonCallback to the IRealTimeDataCallback held by
 * the owning CallbackWrapper. The wrapper's numeric type decides whether the caller gets only the
 * result code or the code together with the payload. Each response is logged with its code,
 * payload and type before it is dispatched. A RemoteException raised by the caller's callback is
 * logged and swallowed.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.IRealTimeDataCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

/**
 * IBaseCommonCallback 转发实现
 */
public final class CallbackForwarder implements IBaseCommonCallback {
    /**
     * Supplies both the type code that selects the route and the callback that receives the
     * response; both are read on every response.
     */
    public final CallbackWrapper owner;

    public CallbackForwarder(CallbackWrapper owner) {
        this.owner = owner;
    }

    /**
     * Routing only picks between onResult(code) and onChange(code, data), so a payload sent to the
     * onResult route is dropped.
     */
    @Override
    public final void onResponse(int errorCode, String data) {
        TdLogUtil.w("WearAPI",
                "initCallback1 IBaseCommonCallback onResponse errorCode = " + errorCode
                        + ", mType = " + owner.type);
        TdLogUtil.warning("02", 1, "WearAPI",
                "initCallback1 IBaseCommonCallback onResponse message = " + data
                        + ", mType = " + owner.type);
        try {
            IRealTimeDataCallback realTimeCallback = (IRealTimeDataCallback) owner.callback;
            // For the thirteen listed types, the payload decides the route. The marker
            // "OPEN_OR_CLOSE_RESULT" gives onResult. Any other payload, null included, gives
            // onChange, because equals is called on the literal. Unlisted types use the inner
            // branch: type 5 or 27 calls onChange, while type 2 calls onResult and loses its data.
            if (owner.type != 1 && owner.type != 3
                    && owner.type != 28 && owner.type != 30
                    && owner.type != 32 && owner.type != 33
                    && owner.type != 34 && owner.type != 36
                    && owner.type != 38 && owner.type != 44
                    && owner.type != 46 && owner.type != 50
                    && owner.type != 51) {
                if (owner.type == 5 || owner.type == 27) {
                    realTimeCallback.onChange(errorCode, data);
                    TdLogUtil.i("WearAPI", "initCallback1 onResponse 33");
                } else {
                    realTimeCallback.onResult(errorCode);
                    TdLogUtil.i("WearAPI", "initCallback1 onResponse 44");
                }
            } else if ("OPEN_OR_CLOSE_RESULT".equals(data)) {
                realTimeCallback.onResult(errorCode);
                TdLogUtil.i("WearAPI", "initCallback1 onResponse 11");
            } else {
                realTimeCallback.onChange(errorCode, data);
                TdLogUtil.i("WearAPI", "initCallback1 onResponse 22");
            }
        } catch (RemoteException e) {
            TdLogUtil.e("WearAPI", "initCallback1 onResponse 55", e.getMessage());
            e.printStackTrace();
        }
    }
}
