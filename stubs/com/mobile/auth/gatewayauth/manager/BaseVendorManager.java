// Stand-in for Aliyun phone-number auth (gatewayauth, not served): the base of each carrier's token manager: app id and secret, timeout, and failure reporting through the carrier's error-code mapping.
package com.mobile.auth.gatewayauth.manager;

import android.content.Context;

import com.mobile.auth.carrier.AuthParam;
import com.mobile.auth.carrier.AuthResult;
import com.mobile.auth.gatewayauth.manager.base.FailureResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public abstract class BaseVendorManager {
    protected final Context context;
    protected final String vendorSubKey;
    protected long timeout;
    private volatile String appId;
    private volatile String appSecret;

    public BaseVendorManager(Context context, ManagerConfig config, String vendorSubKey, Object extra) {
        this.context = context.getApplicationContext();
        this.vendorSubKey = vendorSubKey;
        this.timeout = config == null ? 5000 : config.timeout;
    }

    public abstract void setDebugMode(boolean enable);

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    protected abstract String mapErrorCode(String errorCode, String defaultErrorCode);

    public abstract void release();

    public abstract void requestLoginToken(RequestCallback<AuthResult, FailureResult> callback, AuthParam param);

    public abstract void requestToken(RequestCallback<AuthResult, FailureResult> callback, AuthParam param);

    public abstract void requestLoginCode(RequestCallback<AuthResult, FailureResult> callback, AuthParam param);

    protected void recordResult(String code, String message, String carrierData, boolean success, String vendorKey, MonitorStruct monitor) {
        monitor.setVendorKey(vendorKey);
        monitor.setSuccess(success);
        if (!success) monitor.setCarrierFailedResultData(carrierData == null || carrierData.isEmpty() ? message : carrierData);
    }

    /** Records the failure and answers the callback with the carrier code mapped to the SDK's code. */
    protected void notifyFailure(RequestCallback<AuthResult, FailureResult> callback, String code, String message,
                                 String carrierData, String vendorKey, MonitorStruct monitor, String defaultReturnCode) {
        recordResult(code, message, carrierData, false, vendorKey, monitor);
        callback.onFailed(new FailureResult(mapErrorCode(code, defaultReturnCode), code, message, carrierData, vendorKey));
    }
}
