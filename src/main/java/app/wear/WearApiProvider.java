/*
 * Logs the given arguments under TAG, then returns HiHealthKitApi2.getInstance().
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public abstract class WearApiProvider {

    public static HiHealthKitApi2 logAndGetInstance(String TAG, Object[] args) {
        TdLogUtil.i(TAG, args);
        return HiHealthKitApi2.getInstance();
    }
}
