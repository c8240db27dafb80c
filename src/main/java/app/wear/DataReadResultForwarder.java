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
    public final void onResult(String str, int i, int i10) {
        TdLogUtil.w("WearAPI", "initCallback2 mDataReadCallback onResponse errorCode = " + i + ", mType = " + this.requestHolder.type + ", resultType = " + i10);
        TdLogUtil.warning("02", 1, "WearAPI", "initCallback2 mDataReadCallback onResponse data = " + str + ", mType = " + this.requestHolder.type);
        IDataReadResultListener iDataReadResultListener = (IDataReadResultListener) this.requestHolder.callback;
        try {
            iDataReadResultListener.onResult(str, i, i10);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
