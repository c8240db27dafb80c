/*
 * Receives the reply to LogLevelTask's device log-level request and only logs its code and
 * message.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class DeviceLogCallback implements IBaseCommonCallback {
    @Override
    public final void onResponse(int errorCode, String errorMsg) {
        TdLogUtil.w("WearAPI", "setSDKLogEnableAndLevel device log ", Integer.valueOf(errorCode), errorMsg);
    }
}
