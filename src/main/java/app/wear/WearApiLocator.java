/*
 * Logs the given args under tag, then returns HiHealthKitApi2.getInstance() to the caller.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public abstract class WearApiLocator {
    public static HiHealthKitApi2 getApi(String tag, Object[] args) {
        TdLogUtil.i(tag, args);
        return HiHealthKitApi2.getInstance();
    }
}
