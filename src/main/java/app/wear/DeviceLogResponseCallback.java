/*
 * Receives a response and only writes its error code and message to the WearAPI warning log under
 * a setSDKLogEnableAndLevel label.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;

public final class DeviceLogResponseCallback implements IBaseCommonCallback {
    @Override // com.altania.wear.IBaseCommonCallback
    public final void onResponse(int errorCode, String errorMsg) {
        TdLogUtil.w("WearAPI", new Object[]{"setSDKLogEnableAndLevel device log ", Integer.valueOf(errorCode), errorMsg});
    }
}
