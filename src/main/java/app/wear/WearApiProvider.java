package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public abstract class WearApiProvider {

    public static HiHealthKitApi2 logAndGetInstance(String TAG, Object[] args) {
        TdLogUtil.i(TAG, args);
        HiHealthKitApi2 api = HiHealthKitApi2.getInstance();
        return api;
    }
}
