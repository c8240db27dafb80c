package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public abstract class WearApiLocator {
    public static HiHealthKitApi2 getApi(String str, Object[] objArr) {
        TdLogUtil.i(str, objArr);
        return HiHealthKitApi2.getInstance();
    }
}
